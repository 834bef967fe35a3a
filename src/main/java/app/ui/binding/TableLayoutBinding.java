/*
 * Binds the table_layout layout: a RelativeLayout root holding eleven TableRows, each paired with
 * a TextView value, plus one MaterialButton. Both inflate overloads inflate detached, optionally
 * attach the root to parent, and call bind. bind looks up all twenty-three children in ascending
 * id order, mostly a row followed by its value. It either builds the binding or throws a
 * NullPointerException naming the first absent id, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.R;

public final class TableLayoutBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a RelativeLayout, narrower than the View type that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Field order is not row order: the eighth and eleventh pairs come before the first, and the
   * second pair comes last. The constructor follows this same order.
   */
  @NonNull
  public final TableRow eighthRow;

  @NonNull
  public final TextView eighthValue;

  @NonNull
  public final TableRow eleventhRow;

  @NonNull
  public final TextView eleventhValue;

  @NonNull
  public final TableRow firstRow;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TableRow fifthRow;

  @NonNull
  public final TextView fifthValue;

  @NonNull
  public final TableRow fourthRow;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final TableRow ninthRow;

  @NonNull
  public final TextView ninthValue;

  @NonNull
  public final TableRow seventhRow;

  @NonNull
  public final TextView seventhValue;

  @NonNull
  public final TableRow sixthRow;

  @NonNull
  public final TextView sixthValue;

  @NonNull
  public final TableRow tenthRow;

  @NonNull
  public final TextView tenthValue;

  @NonNull
  public final TableRow thirdRow;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final TableRow secondRow;

  @NonNull
  public final TextView secondValue;

  /**
   * There are twenty-three view parameters, twenty-two of them alternating TableRow and TextView.
   * Passing one row's value into a neighbouring slot of the same type still compiles, so arguments
   * must be matched by name.
   */
  private TableLayoutBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull TableRow eighthRow, @NonNull TextView eighthValue, @NonNull TableRow eleventhRow,
      @NonNull TextView eleventhValue, @NonNull TableRow firstRow, @NonNull TextView firstValue,
      @NonNull TableRow fifthRow, @NonNull TextView fifthValue, @NonNull TableRow fourthRow,
      @NonNull TextView fourthValue, @NonNull TableRow ninthRow, @NonNull TextView ninthValue,
      @NonNull TableRow seventhRow, @NonNull TextView seventhValue, @NonNull TableRow sixthRow,
      @NonNull TextView sixthValue, @NonNull TableRow tenthRow, @NonNull TextView tenthValue,
      @NonNull TableRow thirdRow, @NonNull TextView thirdValue, @NonNull TableRow secondRow,
      @NonNull TextView secondValue) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.eighthRow = eighthRow;
    this.eighthValue = eighthValue;
    this.eleventhRow = eleventhRow;
    this.eleventhValue = eleventhValue;
    this.firstRow = firstRow;
    this.firstValue = firstValue;
    this.fifthRow = fifthRow;
    this.fifthValue = fifthValue;
    this.fourthRow = fourthRow;
    this.fourthValue = fourthValue;
    this.ninthRow = ninthRow;
    this.ninthValue = ninthValue;
    this.seventhRow = seventhRow;
    this.seventhValue = seventhValue;
    this.sixthRow = sixthRow;
    this.sixthValue = sixthValue;
    this.tenthRow = tenthRow;
    this.tenthValue = tenthValue;
    this.thirdRow = thirdRow;
    this.thirdValue = thirdValue;
    this.secondRow = secondRow;
    this.secondValue = secondValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each row is checked just before its value, so for a layout missing both firstRow and
      // firstValue the message names the row.
      id = 2131361930;
      TableRow firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131361931;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = 2131362079;
      TableRow secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131362080;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = 2131362081;
      TableRow thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131362082;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = 2131362162;
      TableRow fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131362163;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = 2131362164;
      TableRow fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = 2131362165;
      TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      id = 2131362253;
      TableRow sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      id = 2131362254;
      TextView sixthValue = ViewBindings.findChildViewById(rootView, id);
      if (sixthValue == null) {
        break missingId;
      }

      id = 2131362344;
      TableRow seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = 2131362345;
      TextView seventhValue = ViewBindings.findChildViewById(rootView, id);
      if (seventhValue == null) {
        break missingId;
      }

      id = 2131362417;
      // The button is checked between the seventh and eighth pairs because the lookups run in
      // ascending id order, not in row order.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362447;
      TableRow eighthRow = ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }

      // Unlike the neighbouring pairs, this value's id is two above its row's rather than one;
      // nothing in bind depends on the ids being adjacent.
      id = 2131362449;
      TextView eighthValue = ViewBindings.findChildViewById(rootView, id);
      if (eighthValue == null) {
        break missingId;
      }

      id = 2131362481;
      TableRow ninthRow = ViewBindings.findChildViewById(rootView, id);
      if (ninthRow == null) {
        break missingId;
      }

      id = 2131362482;
      TextView ninthValue = ViewBindings.findChildViewById(rootView, id);
      if (ninthValue == null) {
        break missingId;
      }

      id = 2131362618;
      TableRow tenthRow = ViewBindings.findChildViewById(rootView, id);
      if (tenthRow == null) {
        break missingId;
      }

      id = 2131362619;
      TextView tenthValue = ViewBindings.findChildViewById(rootView, id);
      if (tenthValue == null) {
        break missingId;
      }

      id = 2131362667;
      // The eleventh pair is checked last; reaching the return means all twenty-three lookups
      // succeeded.
      TableRow eleventhRow = ViewBindings.findChildViewById(rootView, id);
      if (eleventhRow == null) {
        break missingId;
      }

      id = 2131362668;
      TextView eleventhValue = ViewBindings.findChildViewById(rootView, id);
      if (eleventhValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order, not the lookup order. The root cast throws
      // ClassCastException if the view is not a RelativeLayout.
      return new TableLayoutBinding((RelativeLayout) rootView, actionButton, eighthRow, eighthValue,
          eleventhRow, eleventhValue, firstRow, firstValue, fifthRow, fifthValue, fourthRow,
          fourthValue, ninthRow, ninthValue, seventhRow, seventhValue, sixthRow, sixthValue,
          tenthRow, tenthValue, thirdRow, thirdValue, secondRow, secondValue);
    }
    // Reached only after a break, so id still holds the number of the failed lookup. For example,
    // a layout lacking only tenthValue fails on the twenty-first lookup, after twenty successes,
    // and the error names that id. The eleventh pair is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
