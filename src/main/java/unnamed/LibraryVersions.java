/*
 * One shared instance that looks up library versions by library name through the platform's
 * LibraryVersion helper.
 */
package unnamed;

import com.google.android.gms.common.internal.LibraryVersion;

public final class LibraryVersions {
    public static final LibraryVersions current = new LibraryVersions();

    // From the library's .properties file on the class path; "UNKNOWN" without one
    public String versionOf(String library) {
        return LibraryVersion.getInstance().getVersion(library);
    }
}
