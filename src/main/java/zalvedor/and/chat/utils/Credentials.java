/*
 * Holds the app's package name as a compile-time constant string.
 */
package zalvedor.and.chat.utils;

public class Credentials {
    public static final String packageName = "zalvedor.and.chat";
}
