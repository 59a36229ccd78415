/*
 * Checks that AbstractProperties reads the file named by the static PROPERTY_FILE_NAME when it is
 * constructed. It also checks that save writes that file back under DESCRIPTION as a header
 * comment.
 */
package auc.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbstractPropertiesTest
{
   static class Sample extends AbstractProperties
   {
   }

   /**
    * The statics are read during construction, so they must be set before new Sample().
    */
   static Sample load(String file, String description)
   {
      AbstractProperties.PROPERTY_FILE_NAME = file;
      AbstractProperties.DESCRIPTION = description;
      return new Sample();
   }

   @Test
   void loadsItsOwnFileAndSavesItBackWithItsDescription(@TempDir File dir) throws Exception
   {
      File file = new File(dir, "sample.properties");
      Files.writeString(file.toPath(), "KEY=value\n");
      Sample sample = load(file.getPath(), "Sample file");
      // the next singleton overwrites the shared statics
      Sample other = load(new File(dir, "missing.properties").getPath(), "Other");
      assertNull(other.getProperty("KEY"));

      assertEquals("value", sample.getProperty("KEY"));
      assertEquals(file.getPath(), sample.getPropertyFileName());
      sample.setProperty("PATH", "/tmp/app");
      sample.save();
      String saved = Files.readString(file.toPath());
      // The statics now hold "Other", yet the header is "#Sample file", so each instance keeps its
      // own description.
      assertTrue(saved.startsWith("#Sample file"), saved);
      assertEquals("/tmp/app", load(file.getPath(), "Sample file").getProperty("PATH"));
   }
}
