/*
 * Copies remote picture images into a private app directory on a background thread and records
 * each local path in the database. A call notifies the listener first, then starts a worker unless
 * one is already running. The worker walks every MainPicture and then every Picture, and downloads
 * each image whose stored uri is missing, differs from the expected path, or names a file that no
 * longer exists. The expected path is built from an MD5 of the medium URL, so a later run skips
 * images that are already in place. The static isRunning flag is the shared guard between callers.
 */
package com.selririo.hellocity.controller;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.PictureDatabaseManager;
import com.selririo.hellocity.model.MainPicture;
import com.selririo.hellocity.model.Picture;
import com.selririo.module.gblibrary.helper.ImageHelper;
import com.selririo.module.gblibrary.helper.MD5;
import com.selririo.module.gblibrary.helper.Validator;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ImageController {
    public static final String TAG = "ImageController";
    /**
     * Set before the worker starts and cleared when it finishes, also when it stops early because
     * the gallery pictures can't be read. While it is true, a call only notifies the listener.
     */
    public static Boolean isRunning = false;

    /**
     * Callback holder; OnDownloadLocaly is the only listener type the download method accepts.
     */
    public static interface IImageController {
        public static interface OnDownloadLocaly {
            public void onDownloadLocaly();
        }
    }

    /**
     * The listener fires at once on the caller's thread, before any download has started, so it
     * does not signal that the work is finished. A null listener is allowed.
     */
    public static void DownloadImageLocaly(final Context context, final IImageController.OnDownloadLocaly listener) {
        if (listener != null)
            listener.onDownloadLocaly();

        if (!isRunning) {
            isRunning = true;

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the new thread, so the database reads and network downloads below
                    // stay off the caller's thread.
                    List<MainPicture> results = MainPictureDatabaseManager.getInstance().GetAll();
                    // Null when the directory could not be obtained. The check below then skips
                    // both passes and goes straight to clearing the flag.
                    String cwPath = getApplicatopnDirectory(context);

                    if (results != null && cwPath != null) {
                        for (MainPicture picture : results) {
                            if (Validator.isValid(picture.urlMedium)) {
                                // The same URL always maps to the same file name. For example, a
                                // directory of /x/app_imageDir gives /x/app_imageDir/<md5 of
                                // urlMedium>.jpg, which is the value that later runs compare
                                // against uri.
                                String path = cwPath + "/" + MD5.encrypt(picture.urlMedium) + ".jpg";

                                // Skip images already stored at the expected local path
                                File file = new File(path);
                                if (picture.uri == null || !path.equals(picture.uri) || !file.exists()) {
                                    try {
                                        ImageHelper.downloadImagesToSdCard(picture.urlMedium, path);

                                        // The uri is set only after the download returns without
                                        // an IOException. A failed image keeps its old uri and is
                                        // tried again on the next run.
                                        picture.uri = path;

                                        // Each row is saved as soon as its file is written, so an
                                        // interrupted run keeps the progress made so far.
                                        MainPictureDatabaseManager.getInstance().saveWithoutThread(picture);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }

                        // Second pass, for gallery pictures, with the same path rule and skip test
                        // as the main pictures above.
                        List<Picture> pictures = PictureDatabaseManager.getInstance().GetAll();
                        if (pictures == null) {
                            isRunning = false;
                            return;
                        }

                        for (Picture picture : pictures) {
                            if (Validator.isValid(picture.urlMedium)) {
                                String path = cwPath + "/" + MD5.encrypt(picture.urlMedium) + ".jpg";

                                File file = new File(path);
                                if (picture.uri == null || !path.equals(picture.uri) || !file.exists()) {
                                    try
                                    {
                                        // A failure here is logged and the loop moves on to the
                                        // next picture instead of stopping the pass.
                                        ImageHelper.downloadImagesToSdCard(picture.urlMedium, path);
                                        picture.uri = path;
                                        PictureDatabaseManager.getInstance().saveWithoutThread(picture);
                                    }
                                    catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                    }

                    // Reached after both passes, or at once when the directory or the main picture
                    // list is null; either way the next call may start a new worker.
                    isRunning = false;
                }
            });

            t.start();
        }
    }


    /**
     * Returns the path of the private directory named imageDir that the platform creates on demand
     * through getDir. A NullPointerException from getDir, for example when the context is null, is
     * logged and gives a null result.
     */
    private static String getApplicatopnDirectory(Context context) {
        ContextWrapper cw = new ContextWrapper(context);

        String appDir = null;
        try {
            File cwFile = cw.getDir("imageDir", Context.MODE_PRIVATE);
            appDir = cwFile.getPath();
        } catch (NullPointerException e) {
            Log.e(TAG, "Cw getFile NullPointer Execption");
        }
        return appDir;
    }
}
