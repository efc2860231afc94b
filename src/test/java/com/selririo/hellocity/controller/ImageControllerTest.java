/*
 * Checks that the image download keeps one local file per picture and that an article's slider
 * switches from urls to those files when there is no network. The first test syncs city 1 and
 * records how many requests the backend has already seen for each stored medium-size picture path.
 * It then runs the download twice, compares the request counts, and reads the slider views by
 * reflection. The second test drops the gallery picture table before a download and passes only if
 * the run still ends, which download detects through ImageController.isRunning turning false.
 */
package com.selririo.hellocity.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.j256.ormlite.table.TableUtils;
import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.PictureDatabaseManager;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.MainPicture;
import com.selririo.hellocity.model.Picture;
import com.selririo.module.gblibrary.helper.MD5;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class ImageControllerTest extends AppTestCase {

    @Test
    public void downloadsEachPictureOnceAndTheSlidersUseTheFilesOffline() throws Exception {
        Context context = HelloCity.context;
        AtomicBoolean synced = new AtomicBoolean();
        City.getDetailsCityFromBackEndV2("1", success -> synced.set(success));
        waitFor("the city content stored", synced::get);
        // Only this download's pictures are counted: screens of earlier tests may still load others.
        List<String> paths = new ArrayList<>();
        // Only the path of each url is kept, because backend.requestCount is asked per path.
        for (MainPicture p : MainPictureDatabaseManager.getInstance().GetAll()) paths.add(new URL(p.urlMedium).getPath());
        for (Picture p : PictureDatabaseManager.getInstance().GetAll()) paths.add(new URL(p.urlMedium).getPath());
        // The baseline is taken before any download, so requests on these paths from earlier tests
        // do not skew the comparison.
        int requests = requestCount(paths);

        download(context);
        String dir = context.getDir("imageDir", Context.MODE_PRIVATE).getPath();
        // Every stored picture, main and gallery alike, must now point at imageDir/<MD5 of
        // urlMedium>.jpg and have a non-empty file.
        for (MainPicture p : MainPictureDatabaseManager.getInstance().GetAll()) assertLocal(dir, p.urlMedium, p.uri);
        for (Picture p : PictureDatabaseManager.getInstance().GetAll()) assertLocal(dir, p.urlMedium, p.uri);
        // The first run adds exactly one request per path. For example, a baseline of 3 with 10
        // paths must give 13.
        assertEquals(requests + paths.size(), requestCount(paths));

        // A second run finds the files already in place, so it must send no request and the total
        // stays where the first run left it.
        download(context);
        assertEquals(requests + paths.size(), requestCount(paths));

        // The slider of an article (main picture and two gallery pictures): urls online, files offline.
        Article article = ArticleDatabaseManager.getInstance().GetById(101);
        List<String> urls = new ArrayList<>(List.of(article.getPicture().url));
        List<String> files = new ArrayList<>(List.of(article.getPicture().uri));
        for (Picture p : article.getImages()) { urls.add(p.url); files.add(p.uri); }
        // Order matters because the lists are compared with equals: the main picture comes first,
        // then the gallery pictures in getImages order.
        assertEquals(3, urls.size());
        assertEquals(urls, sliderImages(article.getHorozontalListViewItems(context)));
        // With no active network info the app sees itself as offline, so the same article now
        // yields views backed by its local files.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(files, sliderImages(article.getHorozontalListViewItems(context)));
    }

    @Test
    public void aFailedReadOfTheGalleryPicturesEndsTheRun() throws Exception {
        // With the Picture table gone, reading the gallery pictures fails inside the download. The
        // test has no assertion and passes only if download returns after that failure.
        TableUtils.dropTable(PictureDatabaseManager.getInstance().getHelper().getDao().getConnectionSource(), Picture.class, false);
        download(HelloCity.context);
    }

    private static void download(Context context) {
        ImageController.DownloadImageLocaly(context, null);
        // The static isRunning flag is the only completion signal used here.
        waitFor("the pictures downloaded", () -> !ImageController.isRunning);
    }

    private static int requestCount(List<String> paths) {
        int n = 0;
        for (String path : paths) n += backend.requestCount(path);
        return n;
    }

    private static void assertLocal(String dir, String url, String uri) {
        assertEquals(dir + "/" + MD5.encrypt(url) + ".jpg", uri);
        assertTrue(uri, new File(uri).length() > 0);
    }

    /** What each slider view loads: its url, or else the path of its local file. */
    private static List<String> sliderImages(List<DefaultSliderView> views) throws Exception {
        // mFile is private in BaseSliderView, so reflection is the way to read the File a view was
        // given when it has no url.
        Field file = BaseSliderView.class.getDeclaredField("mFile");
        file.setAccessible(true);
        List<String> images = new ArrayList<>();
        for (DefaultSliderView v : views) images.add(v.getUrl() != null ? v.getUrl() : ((File) file.get(v)).getPath());
        return images;
    }
}
