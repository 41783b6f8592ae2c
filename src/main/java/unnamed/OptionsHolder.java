/*
 * Options is a mutable settings object with defaults: two colors, empty text and size 16. Its
 * build wraps it in an OptionsHolder, whose getters read each value through static accessors on
 * Options. The holder keeps the same Options reference, not a copy, so changes made after build
 * show through the holder.
 */
package unnamed;

public class OptionsHolder {
    public Options options;

    public OptionsHolder(Options options) {
        this.options = options;
    }

    /**
     * marker is ignored; this only delegates to the one-argument constructor.
     */
    public OptionsHolder(Options options, Object marker) {
        this(options);
    }

    public int getPrimaryColor() {
        return Options.getPrimaryColor(this.options);
    }

    public int getSecondaryColor() {
        return Options.getSecondaryColor(this.options);
    }

    public String getText() {
        return Options.getText(this.options);
    }

    public int getSize() {
        return Options.getSize(this.options);
    }

    public static class Options {
        public int primaryColor = 0xFFFF4081;
        public int secondaryColor = 0xFF757575;
        public String text = "";
        public int size = 16;

        public OptionsHolder build() {
            return new OptionsHolder(this, null);
        }

        public static int getPrimaryColor(Options options) {
            return options.primaryColor;
        }

        public static int getSecondaryColor(Options options) {
            return options.secondaryColor;
        }

        public static String getText(Options options) {
            return options.text;
        }

        public static int getSize(Options options) {
            return options.size;
        }

        public Options setText(String text) {
            this.text = text;
            return this;
        }
    }
}
