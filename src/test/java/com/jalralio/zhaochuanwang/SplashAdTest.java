/*
 * Tests the splash advert against a local HTTP server. Each test resets the app state, stores an
 * image URL or link in SplashSpInfo, launches the activity and waits for the background image
 * load. The server returns the guide PNG for "/ad.png" and 404 for every other path. The tests
 * cover showing the image, clearing the store after a failed load, opening the link on tap, saving
 * the view size, and the rules SplashSpInfo keeps.
 */
package com.jalralio.zhaochuanwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.jalralio.zhaochuanwang.splash.SplashSpInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final SPUtils sp = SPUtils.getInstance("sp_app_data");
    private SplashSpInfo info;
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Empties the store and the cached SplashSpInfo instance first, so getInstance below
        // builds a fresh one.
        AppRun.reset();
        info = SplashSpInfo.getInstance();
        // The path is relative, so the tests must run with the module directory as the working
        // directory.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/image_guide_1.png"));
        // Port 0 lets the system pick a free port; the URL below reads back the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/ad.png");
            // A length of -1 sends headers with no body, which fits the 404 case; the PNG is sent
            // with its exact length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            exchange.getResponseBody().write(found ? png : new byte[0]);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to 200 times, 25 ms apart, which is about 5 seconds. Each pass idles the main
     * looper so that load results posted there can run. A timeout ends in a failed assertion, not
     * a hang.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void cachedImageIsShown() throws Exception {
        info.setSplashImageUrl(url + "/ad.png");
        ImageView ad = AppRun.launch().findViewById(R.id.main_splash_ad);
        // The image arrives from another thread, so the test polls until the drawable is set.
        await(() -> ad.getDrawable() != null);
    }

    @Test
    public void failedLoadEmptiesSpAppData() throws Exception {
        info.setSplashImageUrl(url + "/gone.png");
        AppRun.launch();
        // A 404 for the stored URL has to empty the whole "sp_app_data" store.
        await(() -> sp.getAll().isEmpty());
    }

    @Test
    public void tapOpensOnlyAnHttpLinkAndOnlyOnce() {
        // A link without "http" is set first. The image URL is stored too, so the advert view is
        // the one being tapped.
        info.setSplashImageUrl(url + "/ad.png").setSplashLink("www.example.org");
        MainActivity activity = AppRun.launch();
        View ad = activity.findViewById(R.id.main_splash_ad);
        ad.performClick();
        // The link without a scheme must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        info.setSplashLink("https://example.org/ad");
        ad.performClick();
        // Two taps must open the link only once, which the null read on the next step checks.
        ad.performClick();
        assertEquals("https://example.org/ad", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstLayoutSavesTheSizeUnlessAWideOneIsSaved() {
        View ad = AppRun.launch().findViewById(R.id.main_splash_ad);
        // On a first launch with an empty store, the measured size of the advert view has to be
        // saved.
        assertEquals(ad.getWidth(), sp.getInt("splashImageWidth"));
        assertEquals(ad.getHeight(), sp.getInt("splashImageHeight"));

        // A stored 800×1 size counts as a wide one and must survive the next launch unchanged.
        sp.put("splashImageWidth", 800);
        sp.put("splashImageHeight", 1);
        AppRun.launch();
        assertEquals(800, sp.getInt("splashImageWidth"));
        assertEquals(1, sp.getInt("splashImageHeight"));
    }

    @Test
    public void splashSpInfoKeepsItsRules() {
        // The splash time defaults to 5. Setting 2 is refused, and the stored value stays 5, while
        // setting 4 is accepted.
        assertEquals(5, info.getSplashTime());
        assertEquals(5, info.setSplashTime(2).getSplashTime());
        assertEquals(5, sp.getInt(SplashSpInfo.SPLASH_TIME));
        assertEquals(4, info.setSplashTime(4).getSplashTime());

        assertEquals("", info.getSplashImageUrl());
        // The in-memory link wins over a value written to the store afterwards, so getSplashLink
        // does not read the store again.
        info.setSplashLink("https://example.org/memory");
        sp.put(SplashSpInfo.SPLASH_LINK, "https://example.org/stored");
        assertEquals("https://example.org/memory", info.getSplashLink());

        // An image URL turns advertising on, and clear() empties the store and turns it off again.
        assertTrue(info.setSplashImageUrl(url + "/ad.png").isAdvertising());
        info.clear();
        assertTrue(sp.getAll().isEmpty());
        assertFalse(info.isAdvertising());
    }
}
