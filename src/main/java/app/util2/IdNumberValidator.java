/*
 * Returns false rather than throwing for any malformed input, so callers need no exception
 * handling.
 */
package app.util2;

/**
 * Checks a resident ID number: 18 characters, 17 digits and a check character (0-9 or X) that
 * matches the weighted sum of the digits (GB 11643, ISO 7064 MOD 11-2).
 */
public final class IdNumberValidator {
    public static final IdNumberValidator INSTANCE = new IdNumberValidator();

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    public final boolean isValid(String id) {
        // matches requires the whole string to fit, so null, a wrong length or a non-digit among
        // the first 17 characters returns false before any arithmetic.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For seventeen 1s the sum is 100, 100 % 11 is 1 and CHECK.charAt(1) is '0', so
        // "111111111111111110" passes; a lowercase x is accepted through toUpperCase.
        return Character.toUpperCase(id.charAt(17)) == CHECK.charAt(sum % 11);
    }
}
