// Stand-in for the kongzue dialog library: text look (font size in sp, gravity) for a dialog's message.
package com.kongzue.dialog.util;

public class TextInfo {
    private int fontSize = -1;
    private int gravity = -1;

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextInfo setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getGravity() {
        return gravity;
    }
}
