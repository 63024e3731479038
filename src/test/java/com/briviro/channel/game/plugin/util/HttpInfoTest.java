package com.briviro.channel.game.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.briviro.channel.game.plugin.TestSupport;
import com.briviro.channel.game.remote.RemoteServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * HttpInfo.init against the stand-in server on this machine, with configs that each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpInfoTest {
    /**
     * The server logs each requested path, so output containing this name shows the package config
     * was requested.
     */
    private static final String PACKAGE_CONFIG = "com.briviro.channel.game.plugin.json";
    private static final String DEFAULT_CONFIG = "com.briviro.default.json";
    /**
     * Shared by every test in the class; setUp deletes both config files so each test starts with
     * none present.
     */
    private static File folder;

    @BeforeClass
    public static void startServer() throws Exception {
        folder = Files.createTempDirectory("remote").toFile();
        HttpServer server = RemoteServer.start(0, folder);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("httpinfo.serverUrl", base + "/");
        // The IP URL ends in key= so the config's ip_key can be appended; the server answers
        // INVALID_USER_KEY when that key is empty.
        System.setProperty("httpinfo.ipUrl", base + RemoteServer.IP_PATH + "?key=");
    }

    @Before
    public void setUp() throws Exception {
        // Besides dropping the singletons, reset() starts a fresh output buffer, so the output
        // checks below see only this test's requests.
        TestSupport.reset();
        new File(folder, PACKAGE_CONFIG).delete();
        new File(folder, DEFAULT_CONFIG).delete();
    }

    /**
     * config("1", "only_city_code", "") gives
     * {"enable":"1","city_info":{"ip_key":"k","check_sim":"0","current_shield":"only_city_code","only_city_code":["110000"]}}:
     * the shield name is both the value of current_shield and the key of the list holding 110000,
     * the code the server gives 127.0.0.1. A non-empty extra must begin with a comma, since it
     * follows city_info directly.
     */
    private static String config(String enable, String shield, String extra) {
        return "{\"enable\":\"" + enable + "\",\"city_info\":{\"ip_key\":\"k\",\"check_sim\":\"0\","
                + "\"current_shield\":\"" + shield + "\",\"" + shield + "\":[\"110000\"]}" + extra + "}";
    }

    /**
     * The Activity is built but never created; result::add puts the callback's value in the queue.
     * poll returns null after 20 seconds without an answer, and unboxing that null into boolean
     * throws NullPointerException, so a silent init fails the test instead of hanging it.
     */
    private static boolean init(String file, String config) throws Exception {
        Files.write(new File(folder, file).toPath(), config.getBytes(StandardCharsets.UTF_8));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BlockingQueue<Boolean> result = new ArrayBlockingQueue<>(1);
        HttpInfo.getInstance().init(activity, result::add);
        return result.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void whitelistedAreaIsAllowed() throws Exception {
        // The server's code 110000 is in the only_city_code list, so the area is allowed.
        assertTrue(init(PACKAGE_CONFIG, config("1", "only_city_code", "")));
        assertTrue(HttpInfo.getInstance().allowEnable);
    }

    @Test
    public void shieldedAreaIsRefused() throws Exception {
        // The same code listed under shield_city_code makes the answer false.
        assertFalse(init(PACKAGE_CONFIG, config("1", "shield_city_code", "")));
        assertFalse(HttpInfo.getInstance().allowEnable);
    }

    @Test
    public void disabledConfigIsRefusedWithoutAskingTheIpService() throws Exception {
        // With enable 0 the config request is logged but the IP path never is, so the refusal
        // comes before any lookup.
        assertFalse(init(PACKAGE_CONFIG, config("0", "only_city_code", "")));
        assertTrue(TestSupport.output().contains(PACKAGE_CONFIG));
        assertFalse(TestSupport.output().contains(RemoteServer.IP_PATH));
    }

    @Test
    public void packageWithoutItsOwnConfigGetsTheDefaultOne() throws Exception {
        assertTrue(init(DEFAULT_CONFIG, config("1", "only_city_code", "")));
        assertTrue(TestSupport.output().contains(RemoteServer.IP_PATH));
    }

    @Test
    public void serverResponseHoldsWhatWasParsed() throws Exception {
        // The config sets banner and inter_and_reward but no other1 entry, so the "0" expected for
        // other1's enable below comes from HttpInfo's parsing.
        init(PACKAGE_CONFIG, config("1", "only_city_code", ",\"ads_info\":{\"banner_enable\":\"1\","
                + "\"banner\":{\"first_time\":\"5\",\"close_time\":\"30\"},"
                + "\"inter_and_reward\":{\"limit_time\":\"60\",\"reward_scale\":\"3\"}}"));
        ServerResponse response = HttpInfo.getInstance().getServerResponse();
        assertEquals("110000", response.getCityInfo().getOnlyCityCode().get(0));
        assertEquals("1", response.getAdsInfo().getBannerEnable());
        assertEquals("30", response.getAdsInfo().getBanner().getCloseTime());
        assertEquals("0", response.getAdsInfo().getOther1Enable());
        assertEquals("60", response.getAdsInfo().getInterAndReward().getLimitTime());
        assertEquals("3", response.getAdsInfo().getInterAndReward().getRewardScale());
    }

    @Test
    public void probabilityAndInterAndRewardTimeRules() throws Exception {
        // Only "10" is expected to pass; zero, eleven, a negative and a non-number all give false,
        // each failure message naming its input.
        assertTrue(HttpInfo.getProbability("10"));
        for (String value : new String[]{"0", "11", "-1", "abc"}) {
            assertFalse(value, HttpInfo.getProbability(value));
        }
        HttpInfo httpInfo = HttpInfo.getInstance();
        // With "1", the check passes once, refuses an immediate repeat, and passes again after a
        // sleep of more than one second.
        assertTrue(httpInfo.interAndRewardTime("1"));
        assertFalse(httpInfo.interAndRewardTime("1"));
        Thread.sleep(1100);
        assertTrue(httpInfo.interAndRewardTime("1"));
    }
}
