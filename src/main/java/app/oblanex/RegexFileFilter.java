/*
 * Filters file names by a regular expression.
 */
package app.oblanex;

import java.io.File;
import java.io.FilenameFilter;

public final class RegexFileFilter implements FilenameFilter {
   public static final RegexFileFilter INSTANCE = new RegexFileFilter();

   @Override
   public final boolean accept(File file, String name) {
      // The whole name must match, not just a part of it; the directory argument is ignored.
      return FileNamePatterns.PATTERN.matcher(name).matches();
   }
}
