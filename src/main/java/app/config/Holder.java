/*
 * Mutable wrapper for one float value, which starts at 0.0f.
 */
package app.config;

public class Holder {
  private float value;


  public float getValue() {
    return this.value;
  }

  public void setValue(float value) {
    this.value = value;
  }
}
