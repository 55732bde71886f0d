package app.oblanex;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;

/**
 * Accepts a file only when its whole name matches FileNamePatterns.PATTERN; a partial match is
 * rejected.
 */
public final class RegexFileFilter implements FilenameFilter {
   public static final RegexFileFilter INSTANCE;

   static {
      RegexFileFilter filter = new RegexFileFilter();
      INSTANCE = filter;
   }

   @Override
   public final boolean accept(File file, String name) {
      Matcher matcher = FileNamePatterns.PATTERN.matcher(name);
      return matcher.matches();
   }
}
