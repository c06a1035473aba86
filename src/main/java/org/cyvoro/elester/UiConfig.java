package org.cyvoro.elester;

import com.wutka.jox.JOXBeanInputStream;
import com.wutka.jox.JOXBeanOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.filechooser.FileSystemView;

import org.apache.log4j.Logger;
import org.cyvoro.Env;

/** Interactively updated state data of the UI App, like the path of the
 * directory being browsed. Persisted as xml via JOX.
 * API: load(), save().
 */ 
public class UiConfig {

   private static Logger logger = Logger.getLogger (UiConfig.class);
   
   private UiConfig () {}
   
   private static String UICONFIG_ELEMENT = "elomedConf";
	private static UiConfig instance = null;

   /**
    * Return the (unique) instance of the Singleton. Config data is a Singleton...
    */
	public static UiConfig getInstance ()
	{
		// Lazy and unsynchronized, so getInstance relies on being called from one thread, here the
		// GUI thread.
		if (instance == null)
		  	instance = new UiConfig ();
		return instance;
	}
	
	private File uiConfFile = new File (Env. getInstance (). getConfigPath (), "elomed.xml");
	/**
	 * Defaults to the user's home directory; load() overwrites it when a saved config can be read.
	 */
	private String pwd = FileSystemView. getFileSystemView(). getHomeDirectory (). getPath ();


	public void setWorkingDirPath (String pwd){this.pwd = pwd;}

   public String getWorkingDirPath (){return pwd;}
   
   public File workingDir (){return new File (pwd);} 
   
	/**
	 * Load the configuration settings from the xml config file.
	 * Never throws exc. Warns if cant load, not too much...
	 */
	public void load (){
	  try (FileInputStream in = new FileInputStream (uiConfFile)) {
		 JOXBeanInputStream joxIn = new JOXBeanInputStream (in);
		 // Fills this existing instance from the XML, so fields missing from the file keep their
		 // defaults.
		 joxIn. readObject (this);
		 // A saved directory that is gone gives way to the home directory, which can be listed.
		 if (!workingDir (). isDirectory ())
			pwd = FileSystemView. getFileSystemView(). getHomeDirectory (). getPath ();
		 }
	  catch (Exception exc){
	  // A missing or unreadable file is normal on first run and leaves the defaults in place.
	  logger. warn (uiConfFile. getPath () + " conf file failed - reset to defaults", exc);
		 }
	}
		
   /**
    * Save settings. Takes "this" for object to be written into JOX.
    */
   public void save (){
      try (FileOutputStream fileOut = new FileOutputStream (uiConfFile)) {
         // The file is written in WINDOWS-1250.
         JOXBeanOutputStream joxOut = new JOXBeanOutputStream (fileOut, "WINDOWS-1250");
         joxOut. writeObject (UICONFIG_ELEMENT, this);
         // The file stream is closed also when writeObject throws.
         joxOut. close ();
      }
	  catch (Exception exc){
      logger. error ("Config save " + uiConfFile. getPath () + " failed - next run will reset to defaults..!", exc);
      System.err. println (exc. toString ());
      }
   } 
 
}
