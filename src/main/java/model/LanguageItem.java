/*
 * Holds a name, a code and an int icon, each set once by the constructor and read back only
 * through its getter.
 */
package model;

/**
 * One row of the language list: the name shown, the language code saved, and the flag.
 */
public final class LanguageItem {
    private final String name;
    private final String code;
    private final int icon;

    public LanguageItem(String name, String code, int icon) {
        this.name = name;
        this.code = code;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }
}
