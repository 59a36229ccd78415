/*
 * Base of the property singletons. Each subclass's getInstance sets PROPERTY_FILE_NAME and
 * DESCRIPTION just before it constructs; the constructor loads that file from the working
 * directory and keeps its own copy of both, since the statics are overwritten by the next
 * singleton. save writes the properties back to the same file with the description as header.
 */
package auc.utility;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public abstract class AbstractProperties extends Properties
{
   protected static String PROPERTY_FILE_NAME = null;
   protected static String DESCRIPTION = null;

   private String propertyFileName;
   private String description;

   protected AbstractProperties()
   {
      propertyFileName = PROPERTY_FILE_NAME;
      description = DESCRIPTION;
      try (InputStream in = new FileInputStream(propertyFileName))
      {
         load(in);
      }
      catch(IOException ex)
      {
         System.err.println("Cannot read " + propertyFileName + ": " + ex.getMessage());
      }
   }

   public String getPropertyFileName()
   {
      return propertyFileName;
   }

   public void save() throws FileNotFoundException, IOException
   {
      try (OutputStream out = new FileOutputStream(propertyFileName))
      {
         store(out, description);
      }
   }
}
