package com.hp.uca.common.misc;

import com.hp.uca.common.exception.UcaException;
import com.hp.uca.common.trace.LogHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Zips a directory tree into a file and unpacks a zip file into an existing directory. Failures
 * are reported as UcaException.
 */
public class ZipUtil {
	private static final String UNZIP_PARAM_FORMAT = "targetDir: %s fileName: %s";
	private static final String CREATEZIP_PARAM_FORMAT = "inputDir: %s targetFile: %s";
	private static final String ZIPDIR_PARAM_FORMAT = "dir2zip: %s rootDirectoryName: %s";
	private static final String EXTRACT_PARAM_FORMAT = "entry: %s targetDirectory: %s";
	// LOGGER
	private static final Logger LOG = LoggerFactory
			.getLogger(ZipUtil.class);

	// Buffer size of the sub-buffers
	private static int BUFFER_SIZE = 1024;

	
	/**
	 * Method to unzip the supplied zip file (fileName) into a target directory.
	 * Any problems will raise a UcaException with an appropriate message.
	 *
	 * @param targetDir
	 *            the target directory
	 * @param fileName
	 *            the file
	 * @throws UcaException
	 */
	public static void unzipFile(final String targetDir, final String fileName) throws UcaException {
		// The guard avoids building the String.format argument when trace logging is off.
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "unzipFile()",
					String.format(UNZIP_PARAM_FORMAT, targetDir, fileName));
		}
		
		// Directory to write the extracted files
		final File path = new File(targetDir);
		try {
			// The target directory must already exist, be readable and be a directory; it is never
			// created here.
			if (!path.exists()) {
				// We will make it the caller's responsibility to make the directory
				throw new UcaException ("No such directory : " + path.getAbsolutePath() );
			}
			// Ascertain I can read the target directory.
			if ( !path.canRead()) {
				throw new UcaException("Directory not readable : " + path.getAbsolutePath() );
			}
			// Ascertain it is actually a directory.
			if ( !path.isDirectory()) {
				throw new UcaException("Not a directory : " + path.getAbsolutePath() );
			}
		} catch (final SecurityException e) {
			String error = "SecurityException checking target directory: " + targetDir + ": " + e.getMessage();
			throw new UcaException(error);
		} catch (final UcaException e) {
			// UcaExceptions raised by the checks above pass through unchanged.
			throw ( e);
		}
		// Open up the zip file and read its contents
		ZipInputStream zis = null;
		FileInputStream fis = null;
		ZipEntry zipEntry;
		try {
	        // A missing file and one that cannot be opened for reading both raise
	        // FileNotFoundException.
	        fis = new FileInputStream(fileName);
	        zis = new ZipInputStream(fis);
			zipEntry = null;
		} catch (final FileNotFoundException e) {
			String error = "Cannot find ZIP file (or Invalid read access rights): " + fileName;
			throw new UcaException(error);
		} catch (final SecurityException e) {
			String error = "SecurityException openening ZIP file: " + fileName + ": " + e.getMessage();
			// Clean-up
			if ( fis != null ) {
				try {
					fis.close();
				} catch (final IOException e1) {
				}
			}
			if ( zis != null ) {
				try {
					zis.close();
				} catch (final IOException e1) {
				}
			}
			throw new UcaException(error);
		}
		// A valid targetDir and access to the source zip file have been achieved.
		// Read the zip file
	    try {
			// Entries are extracted in stored order. The first failing entry stops the loop, and
			// files already written are left in place.
			zipEntry = zis.getNextEntry();
		    while (zipEntry != null) {
		    	extract( zis, zipEntry, path );
		        zipEntry = zis.getNextEntry();
		    }
		} catch (final IOException e) {
			String error = "I/O Error extracting ZIP file: " + fileName + ": " + e.getMessage();
			throw new UcaException( error );
		} catch (final SecurityException e) {
			String error = "SecurityException exctracting ZIP file: " + fileName + ": " + e.getMessage();
			LOG.error(error);
			LOG.debug("Error details: ", e );
			throw new UcaException( error );
		} finally {
			try {
				// The current entry is closed before the streams.
				zis.closeEntry();
			} catch (final IOException e ) {
			}
			if ( fis != null ) {
				try {
					fis.close();
				} catch (final IOException e) {
				}
			}
			if ( zis != null ) {
				try {
					zis.close();
				} catch (final IOException e) {
				}
			}
		}

		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "unzipFile()");
		}
	}

	/**
	 * Method to create a zip file from the supplied input directory.
	 *
	 * @param inputDir
	 *            the input directory
	 * @param targetFile
	 *            the file
	 * @throws UcaException
	 */
	public static void createZipFile(final String inputDir, final String targetFile) throws UcaException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "createZipFile()",
					String.format(CREATEZIP_PARAM_FORMAT, inputDir, targetFile));
		}

		// Setup the path of the input directory, and validate it.
		final File path = new File( inputDir );
		try {
			//Ascertain it exists. This should be created by the caller.
			if ( !path.exists()) {
				throw new UcaException("No such directory : " + path.getAbsolutePath()	 );
			}
			//Ascertain I can read the input directory.
			if ( !path.canRead()) {
				throw new UcaException("Directory not readable : " + path.getAbsolutePath() );
			}
			//Ascertain it is actually a directory.
			if ( !path.isDirectory()) {
				throw new UcaException("Not a directory : " + path.getAbsolutePath() );
			}
		} catch (final SecurityException e) {
			String error = "SecurityException checking input directory: " + inputDir + ": " + e.getMessage();
			throw new UcaException(error);
		} catch (final UcaException e) {
			throw ( e);
		}
		FileOutputStream fileOutput = null;
		ZipOutputStream zos = null;
		try {
			fileOutput = new FileOutputStream(targetFile);
			zos = new ZipOutputStream(fileOutput);
			// Entry names start with the input directory's last name component. inputDir
			// "/data/out" gives "out/a.txt" and "out/sub/b.txt", joined with File.separatorChar.
			zipDir( inputDir, zos, path.getName() );
			// Closing zos writes the zip's central directory and closes fileOutput too, so a
			// failure here leaves an unreadable archive.
			zos.close();
		} catch (final FileNotFoundException e) {
			String error = "FileNotFoundException exception creating ZIP file: " + targetFile + " from input directory: " + inputDir + ": " + e.getMessage();
			throw new UcaException( error);
		} catch (final IOException e) {
			throw new UcaException("I/O Error writing ZIP file: " + targetFile + ": " + e.getMessage());
		} catch (final UcaException e) {
			throw ( e);
		}
		finally{
			// After an earlier failure these closes only release the files; after a successful
			// close they have no further effect.
			if(zos!=null){
				try {
					zos.close();
				} catch (final IOException e) {
				}
			}
			if(fileOutput!=null){
				try {
					fileOutput.close();
				} catch (final IOException e) {
				}
			}
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "createZipFile()");
		}
	}	
		

	/**
	 * rootDirectoryName must occur in dir2zip, and its first occurrence marks the cut. Example:
	 * "/data/out" with "out" gives index 6, rootDir "/data/", and entry names such as "out/a.txt".
	 */
	public static void zipDirNoRecur(final String dir2zip, final ZipOutputStream zos, final String rootDirectoryName) throws UcaException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "zipDirNoRecur()",
				String.format( ZIPDIR_PARAM_FORMAT, dir2zip, rootDirectoryName ) );
		}

	    List<String> fileList = new ArrayList<>();
	    
		int i = dir2zip.indexOf(rootDirectoryName);
		String rootDir = dir2zip.substring(0,i);
		if ( LOG.isDebugEnabled() )
			LOG.debug("Index to cut = " + i + " rootDir=" + rootDir);
		
		// Which files are to be zipped up.
		// We create a list of file names relative to rootDir
		generateFileList( new File(dir2zip), i, fileList );
		if ( LOG.isDebugEnabled() )
			LOG.debug("fileList=" + fileList);
	    

		FileInputStream in = null;
		// One buffer is reused for every file.
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			// Look at the list of files we have and zip-up each one
			
		    for(String file : fileList){
		    	if ( LOG.isDebugEnabled() )
					LOG.debug("File Added : " + file);
		        ZipEntry ze= new ZipEntry(file);
		        zos.putNextEntry(ze);
		        in = new FileInputStream( rootDir+file );

				// Transfer bytes from the file to the ZIP file
				int len;
				// read() returns 0 only for an empty buffer, so this stops at end of file.
				while ((len = in.read(buffer)) > 0) {
					zos.write(buffer, 0, len);
				}
				// Each input is closed before the next file is opened, so only one handle is open
				// at a time.
				try {
					in.close();
				} catch (final IOException e) {
				}
				in = null;
		    }

		} catch (final IOException e) {
			LOG.error("IOException caught during zip creation for directory: " + dir2zip + " error: " + e.getMessage() );
			throw new UcaException( e.getMessage() );
		} finally {

			// Complete the entry
			if ( null != in) {
				try {
					in.close();
				} catch (final IOException e) {
				}
			}
			try {
				zos.closeEntry();
			} catch (final IOException e) {
			}
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "zipDirNoRecur(String)", 
				String.format( ZIPDIR_PARAM_FORMAT, dir2zip, rootDirectoryName ) );
		}
	}
	
	/**
	 * Traverse a directory and get all files,
	 * and add the file into fileList  
	 * @param node file or directory
	 */
    private static void generateFileList(File node, int rootLength, List<String> fileList){

    	//add file only
	    if(node.isFile()){
	    	// Only regular files get entries; empty directories add nothing.
	    	fileList.add(generateZipEntry(rootLength, node.toString()));
	    }

	    if(node.isDirectory()){
	    	String[] subNode = node.list();
	    	// Entry order follows File.list(), which guarantees no order.
	    	for(String filename : subNode){
	    		generateFileList(new File(node, filename), rootLength, fileList);
	    	}
	    }

    }
    
    /**
     * Format the file path for zip
     * @param file file path
     * @return Formatted file path
     */
    private static String generateZipEntry(int rootLength, String file){
    	// Example: rootLength 6 and "/data/out/a.txt" give "out/a.txt".
    	return file.substring(rootLength, file.length());
	}
    
    
	/**
	 * The worker method that does all the zipping up work. This
	 * is recursive.
	 *
	 * @param dir2zip
	 *            The directory to zip
	 * @param zos
	 *            The zip output stream
	 * @param rootDirectoryName
	 *            the name of the root directory
	 * @throws UcaException
	 */
	public static void zipDir(final String dir2zip, final ZipOutputStream zos, final String rootDirectoryName) throws UcaException {
		// Recurses once per nesting level. The caller owns zos and must close it. Empty
		// directories produce no entry.
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "zipDir()",
				String.format( ZIPDIR_PARAM_FORMAT, dir2zip, rootDirectoryName ) );
		}

		// Prepare the write buffer and naming information
		final File zipDir = new File(dir2zip);
		
		// Get the list of entries in the supplied directory
		final String[] dirList = zipDir.list();
		// This a little file buffer used by the read no matter what
		final byte[] readBuffer = new byte[BUFFER_SIZE];
		int bytesIn = 0;
		
		// Use this array of names (names of the entries) to traverse over
		for (final String element : dirList) {
			// Create a File object and check if it is another subdirectory
			final File f = new File(zipDir, element);
			if (f.isDirectory()) {
				// This entry in the list is a subdirectory, so recurse into the zipDir method and get at the contents below
				
				final String filePath = f.getPath();
				// The subdirectory's name is appended to the prefix, so nesting is kept in the
				// entry names.
				zipDir(filePath, zos, 
						rootDirectoryName + File.separatorChar + f.getName());
				continue;
			}

			// OK at this point we know we are at a leaf
			//    we know that the zip output stream is open
			//    we know that rootDirectoryName is the first path component, P1.
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				// Prepare the entry for to be written for this file.
				LOG.debug("adding: " + rootDirectoryName + File.separatorChar
						+ f.getName());
				
				// On Windows the separator is a backslash, so entry names then use '\' rather than
				// '/'.
				final ZipEntry anEntry = new ZipEntry( rootDirectoryName + File.separatorChar + f.getName() );
				zos.putNextEntry( anEntry );

				// Transfer bytes from the file to the ZIP file
				
				while ((bytesIn = fis.read(readBuffer)) != -1) {
					zos.write(readBuffer, 0, bytesIn);
				}

			} catch (final IOException e) {
				LOG.error("IOException caught during zip creation for directory: "
						+ dir2zip + " error: " + e.getMessage());
				throw new UcaException(e.getMessage());
			} finally {

				// Complete the entry
				if (null != fis) {
					try {
						fis.close();
					} catch (final IOException e) {
					}
				}
				// Each file's entry is closed here, whether or not the copy succeeded.
				try {
					zos.closeEntry();
				} catch (final IOException e) {
				}
			}
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "zipDir(String)", 
				String.format( ZIPDIR_PARAM_FORMAT, dir2zip, rootDirectoryName ) );
		}
	}

	/**
	 * Utility routine to extract the file from the zip file, and put it with the supplied path.
	 *
	 * @param zis
	 *            the zis
	 * @param entry
	 *            the entry
	 * @param targetDirectory
	 *            the target directory
	 * @return File of the created file.
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws SecurityException 
	 */
	private static File extract(final ZipInputStream zis, final ZipEntry entry, final File targetDirectory) throws IOException, FileNotFoundException, SecurityException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "extract()",
					String.format(EXTRACT_PARAM_FORMAT,
							entry.getName(), targetDirectory));
		}
		File fileToUse = null;

		// Reject entries that would be written outside the target directory
		final String targetPath = targetDirectory.getCanonicalPath();
		final String entryPath = new File(targetDirectory, entry.getName()).getCanonicalPath();
		if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
			throw new IOException("ZIP entry outside of target directory: " + entry.getName());
		}
		
		// Create the directory structure (if required)
		// An exception here would be a file system issue.
		createPath(targetDirectory, entry.getName());
		
		// Prepare the file object
		fileToUse = new File(targetDirectory.getAbsolutePath(), entry.getName());
		// For a directory entry such as "sub/", createPath has already made "sub". createNewFile
		// then does nothing and the method returns without writing.
		fileToUse.createNewFile();
		if ( fileToUse.isDirectory() ) {
			return fileToUse;
		}
		BufferedOutputStream bos = null;
		// An existing file of the same name is truncated and overwritten.
		FileOutputStream fos = new FileOutputStream(fileToUse);
		// Deal with writing the buffer.
		try {
			bos = new BufferedOutputStream(fos, BUFFER_SIZE);
			final byte[] bytes = new byte[BUFFER_SIZE];
			int len = 0;
			// read() returns -1 at the end of the current entry, not of the whole archive.
			while ((len = zis.read(bytes)) >= 0) {
				bos.write(bytes, 0, len);
			}
			// Closing bos flushes it and closes fos; a failure here reaches the caller.
			bos.close();
		} finally {
			if (bos != null) {
				try {
					// After an earlier failure this only releases the file; otherwise it and the
					// later fos close have no further effect.
					bos.close();
				} catch (final IOException e) {
				}
			}
			if ( fos != null ) {
				try {
					fos.close();
				} catch (final IOException e) {
				}
			}
			zis.closeEntry();
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "extract()");
		}
		return fileToUse;
	}

	/**
	 * Creates the directory structure (path) required to write this file
	 * into.
	 *
	 * @param targetDirectory
	 *            the target directory
	 * @param entryName
	 *            the entry name
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private static void createPath(final File targetDirectory, final String entryName) throws IOException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "createPath()",
					String.format(EXTRACT_PARAM_FORMAT,
						entryName, targetDirectory));
		}
		// '/' is preferred; '\' is looked for only when the name has no '/'. Example: "a/b/c.txt"
		// creates "a/b".
		int slashIdx = entryName.lastIndexOf('/');
		// If no good then is it valid to have \ instead?
		if (slashIdx < 0) {
			slashIdx = entryName.lastIndexOf('\\');
			if ( slashIdx >= 0 ) {
				LOG.debug("\\ found");
			}
		} else {
			LOG.debug("/ found");
		}
		if (slashIdx >= 0) {
			final String firstPath = entryName.substring(0, slashIdx);
			File dir = new File( targetDirectory, firstPath );
            if ( !dir.exists() ) {
                // The mkdirs result is not checked. If it fails, creating the file afterwards
                // fails with an IOException.
                dir.mkdirs();
            }
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "createPath()");
		}
	}

}
