/*
 * Binds each LanguageItem to a row with its icon, its name and a radio button, and passes taps
 * back to the LanguageFragment given to it. The fragment owns the selected index. Each bind reads
 * it through getSelectedIndex, and a tap writes it through selectLanguage. The whole list is then
 * redrawn, so only the matching row stays checked, and onLanguageScreenReady is called last.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briteto.pdfreader.R;

import app.language.LanguageFragment;
import model.LanguageItem;

import java.util.ArrayList;

/**
 * The language list: flag, name and a mark on the row the screen holds as selected. A tap hands
 * the row's position to the screen, which keeps the selection.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    private final Context context;
    private final ArrayList<LanguageItem> languages;
    /**
     * Both the checked row and the tap handling go through this fragment, so the adapter keeps no
     * selection of its own.
     */
    private final LanguageFragment screen;

    public LanguageAdapter(Context context, ArrayList<LanguageItem> languages, LanguageFragment screen) {
        this.context = context;
        this.languages = languages;
        this.screen = screen;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem item = languages.get(position);
        holder.flag.setImageResource(item.getIcon());
        holder.name.setText(item.getName());
        // The checked state is set on every bind, both true and false, because a recycled holder
        // still carries the previous row's state.
        holder.check.setChecked(position == screen.getSelectedIndex());
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens, not taken from the bind, so a row that
            // has moved since it was bound reports where it is now.
            screen.selectLanguage(holder.getAdapterPosition());
            // A full refresh both clears the mark on the old row and sets it on the new one,
            // wherever the old row is.
            notifyDataSetChanged();
            // This runs after the selection is stored, so the screen already sees the new index.
            screen.onLanguageScreenReady();
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final RadioButton check;

        LanguageViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.language_flag);
            name = itemView.findViewById(R.id.language_name);
            check = itemView.findViewById(R.id.language_check);
        }
    }
}
