// Stand-in for the kongzue dialog library: global look of its dialogs (only the theme is applied).
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_IOS, STYLE_MIUI }

    public enum THEME { LIGHT, DARK }

    public static STYLE style = STYLE.STYLE_MIUI;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;

    public static void init() {
        style = STYLE.STYLE_MIUI;
        theme = THEME.LIGHT;
        tipTheme = THEME.DARK;
    }
}
