package G0;

public final class i_2 {
    /**
     * True when the text is empty or holds only white space.
     */
    public static boolean z(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
