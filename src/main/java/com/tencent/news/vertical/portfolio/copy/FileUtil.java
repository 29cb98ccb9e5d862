/*
 * Turns objects to and from Java serialization form, as Base64 strings, byte arrays or files. File
 * reads and writes take a read or write lock from getFileLock, keyed by absolute path, so readers
 * of one path can overlap but a writer excludes them and other writers. The string-path overloads
 * reject a null or empty path and delegate to the File overloads. Most failures are printed or
 * logged and become null, an empty string or false; getObjectFromBytes(String) alone lets
 * exceptions reach the caller.
 */
package com.tencent.news.vertical.portfolio.copy;

import android.annotation.SuppressLint;

import com.tencent.news.dynamicload.bridge.DLFileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.codec.binary.Base64;

@SuppressLint("SimpleDateFormat")
public class FileUtil {
	/**
	 * Locks are held for the life of the process, so a reader and a writer of one file always
	 * share a lock.
	 */
	private static HashMap<String, ReadWriteLock> lockMap = new HashMap<String, ReadWriteLock>();

	/**
	 * Callers sharing a key get the same lock; a null key throws.
	 */
	public static ReadWriteLock getFileLock(String uniqueKey) {
		// Doing the lookup and the insert under one monitor keeps two threads asking for a new key
		// at once from creating two different locks.
		synchronized (lockMap) {
			if (uniqueKey == null) {
				throw new NullPointerException("can not lock a null file");
			}
			ReadWriteLock readWriteLock = lockMap.get(uniqueKey);
			if (readWriteLock == null) {
				readWriteLock = new ReentrantReadWriteLock();
				lockMap.put(uniqueKey, readWriteLock);
			}
			return readWriteLock;
		}
	}

	/**
	 * Serializes then Base64-encodes; an IOException such as a non-serializable object, or running
	 * out of memory, is logged rather than thrown.
	 */
	public static String getSeriString(Object obj) {
		String result = null;
		ObjectOutputStream oos = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			result = new String(Base64.encodeBase64(baos.toByteArray()));
		} catch (IOException e) {
			SLog.e("news_porfolio", e.toString());
		} catch (OutOfMemoryError e) {
			SLog.e("news_porfolio", e.toString());
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					SLog.e("news_porfolio", e.toString());
				}
			}
		}

		// Any failure reaches callers as an empty string, never null.
		if (result == null) {
			result = "";
		}
		return result;
	}

	/**
	 * Reverses getSeriString, but exceptions from bad data or unknown classes propagate; input
	 * that decodes to no bytes returns null without deserializing.
	 */
	public static Object getObjectFromBytes(String objBytes) throws Exception {
		byte[] bt = Base64.decodeBase64(objBytes.getBytes());
		if (bt == null || bt.length == 0) {
			return null;
		}
		ByteArrayInputStream bi = null;
		ObjectInputStream oi = null;
		try {
			bi = new ByteArrayInputStream(bt);
			oi = new ObjectInputStream(bi);
			return oi.readObject();
		} finally {
			if (oi != null) {
				oi.close();
			}
			if (bi != null) {
				bi.close();
			}
		}
	}

	/**
	 * Delegates to writeObject(String, Object), so a null or empty path gives false.
	 */
	public static boolean saveSerObjectToFile(Object obj, String filePath) {
		return writeObject(filePath, obj);
	}

	/**
	 * Delegates to readObject(String), so a null or empty path gives null.
	 */
	public static Object readSerObjectFromFile(String filePath) {
		return readObject(filePath);
	}

    /**
     * A null buffer, or any exception while deserializing, yields null.
     */
    public static Object getObjectFromBytes(byte[] buff){
        ObjectInputStream objectInputStream = null;
        Object obj = null;

        if (buff == null) {
            return obj;
        }

        try {
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(buff));

            obj = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DLFileUtil.safetyCloseStream(objectInputStream);
        }

        return obj;
    }

    /**
     * A null object, or any exception such as a non-serializable field, yields null.
     */
    public static byte[] getBytesFromObject(Object object) {
        byte[] buff = null;
        if (object == null) {
            return buff;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;

        try {
            out = new ObjectOutputStream(baos);

            out.writeObject(object);
            // Flush drains ObjectOutputStream's internal buffer into baos; without it toByteArray
            // could miss trailing bytes.
            out.flush();

            buff = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DLFileUtil.safetyCloseStream(out);
            DLFileUtil.safetyCloseStream(baos);
        }

        return buff;
    }

	public static Object readObject(File file) {
		ObjectInputStream objectInputStream = null;
		Object obj = null;
		InputStream in = null;
		InputStream bin = null;
		// A null or missing file skips locking entirely and returns null.
		if (file != null && file.exists()) {
			Lock lock = getFileLock(file.getAbsolutePath()).readLock();
			try {
				// The inner finally closes the streams before the outer finally releases the lock.
				lock.lock();
				try {
					in = new FileInputStream(file);
					// The whole file is read into memory before deserializing, so a file too large
					// for memory falls into the OutOfMemoryError handler and gives null.
					byte[] buf = new byte[(int) file.length()];
					in.read(buf);
					bin = new ByteArrayInputStream(buf);
					objectInputStream = new ObjectInputStream(bin);
					obj = objectInputStream.readObject();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} finally {
					DLFileUtil.safetyCloseStream(objectInputStream);
					DLFileUtil.safetyCloseStream(bin);
					DLFileUtil.safetyCloseStream(in);
				}
			} finally {
				lock.unlock();
			}
		}
		return obj;
	}

	public static Object readObject(String filePath) {
		Object obj = null;
		// A null or empty path returns null without touching the file system.
		if (filePath != null && filePath.length() > 0) {
			File file = new File(filePath);
			obj = readObject(file);
		}
		return obj;
	}

	public static boolean writeObject(File file, Object obj) {
		boolean result = false;
		if (file != null) {
			// Uses the same absolute-path key as readObject, so a read of this path waits until
			// the write completes.
			Lock lock = getFileLock(file.getAbsolutePath()).writeLock();
			ObjectOutputStream objectOutputStream = null;
			FileOutputStream fileOutputStream = null;
			ByteArrayOutputStream out = null;
			try {
				lock.lock();
				try {
					if (!file.exists()) {
						// The File returned by DLFileUtil.makeDIRAndCreateFile replaces the
						// original reference for the rest of the write.
						file = DLFileUtil.makeDIRAndCreateFile(file.getAbsolutePath());
					}
					// Serializing into memory first means the file is only opened, and truncated,
					// after writeObject succeeds; a non-serializable object throws before the
					// existing file is touched.
					out = new ByteArrayOutputStream(4096);
					objectOutputStream = new ObjectOutputStream(out);
					objectOutputStream.writeObject(obj);
					// Flush moves buffered serialization data into out so writeTo copies the
					// complete bytes.
					objectOutputStream.flush();
					fileOutputStream = new FileOutputStream(file);
					out.writeTo(fileOutputStream);
					out.flush();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} finally {
					// the result reflects whether all streams were closed successfully
					if (!DLFileUtil.safetyCloseStream(objectOutputStream) || !DLFileUtil.safetyCloseStream(out) || !DLFileUtil.safetyCloseStream(fileOutputStream)) {
						result = false;
					} else {
						result = true;
					}
				}
			} finally {
				lock.unlock();
			}
		}
		return result;
	}

	public static boolean writeObject(String filePath, Object object) {
		boolean result = false;
		// A null or empty path returns false with no file created.
		if (filePath != null && filePath.length() > 0) {
			File file = new File(filePath);
			result = writeObject(file, object);
		}
		return result;
	}
}
