package com.briviro.channel.game.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a per-package JSON config, then uses an IP city lookup to decide whether features are
 * allowed. The verdict lands in allowEnable and in the callback.
 */
public class HttpInfo {

    // 服务器json接口地址（系统属性 httpinfo.serverUrl 可改指）
    private static final String serverUrl =
            System.getProperty("httpinfo.serverUrl", "https://cdn.example/adsapk/");

    /**
     * Holds the area code from the last successful IP lookup; it is null until then.
     */
    private static String currentCityCode;

    private static volatile HttpInfo mInstance = null;
    // 高德地址ip接口地址（系统属性 httpinfo.ipUrl 可改指）
    private static final String ipUrl =
            System.getProperty("httpinfo.ipUrl", "https://restapi.amap.com/v3/ip?key=");

    public boolean allowEnable = false;
    public boolean initComplete = false;
    private boolean isDebug = false;
    private Activity mActivity;
    private static ServerResponse mServerResponse;
    /**
     * Holds the time of the first interAndRewardTime call; it is null until that call.
     */
    private Long interAndRewardTime = null;

    public static HttpInfo getInstance(){
        if (mInstance == null) {
            synchronized (HttpInfo.class) {
                if (mInstance == null) {
                    mInstance = new HttpInfo();
                }
            }
        }
        return mInstance;
    }

    /**
     * Never returns null. Before any config has been parsed it hands back an instance whose enable
     * is "0".
     */
    public ServerResponse getServerResponse() {
        if (mServerResponse == null) {
            mServerResponse = new ServerResponse();
        }
        return mServerResponse;
    }

    /**
     * The value is a chance out of ten. For "3" the draw is 0 to 9 and only 0, 1 and 2 pass, so
     * about 3 in 10. "0", non-numbers and values outside 0 to 10 give false; "10" always gives
     * true.
     */
    public static boolean getProbability(String value) {
        try {
            Integer integer = Integer.valueOf(value);
            if (integer == 0) {
                return false;
            }

            if (integer == 10) {
                return true;
            }

            if(integer >= 1 && integer <= 10){
                int randomVariable = (int) (Math.random() * 10 );
                if(randomVariable < integer){
                    return true;
                }else{
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * timeValue is in seconds. The first call records the time and returns true. Later calls
     * return true only once more than timeValue seconds have passed since that first call.
     * Non-numeric input throws NumberFormatException.
     */
    public boolean interAndRewardTime(String timeValue) {
        Long inactiveTime = Long.parseLong(timeValue) * 1000;
        if (interAndRewardTime == null) {
            interAndRewardTime = System.currentTimeMillis();
            return true;
        } else {
            return (interAndRewardTime + inactiveTime < System.currentTimeMillis()) ;
        }
    }

    public void init(Activity activity,HttpInfoCallback httpInfoCallback){
        try {
            mActivity = activity;
            ApplicationInfo appInfo = activity.getApplicationInfo();

            // The debug flag only changes logging.
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                isDebug = true;
                log("当前为debug模式",false);
            } else {
                isDebug = false;
                log("当前非debug模式",true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("发生异常",e.getMessage());
            httpInfoCallback.complete(false);
            initComplete = true;
        }

        // Network work has to stay off the UI thread, so the callback for these results runs on
        // this worker thread.
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    // The config URL is the base, then the package name, then ".json", for example
                    // com.example.game.json.
                    String serverJson = sendGetRequest(serverUrl + mActivity.getPackageName() + ".json");
                    if(TextUtils.isEmpty(serverJson)){
                        log("serverJson","serverJson为空。");
                        httpInfoCallback.complete(false);
                        initComplete = true;
                    } else if(serverJson.equals("HTTP_NOT_FOUND")){
                        log("serverJson","serverJson为HTTP_NOT_FOUND，即将获取默认配置。");
                        String serverJson2 = sendGetRequest(serverUrl + "com.briviro.default.json");
                        requestGaoDe(serverJson2,httpInfoCallback);
                    } else {
                        requestGaoDe(serverJson,httpInfoCallback);
                    }

                } catch (Exception e) {
                    // Exceptions thrown in requestGaoDe also land here and are reported as false,
                    // for example a config without city_info.
                    e.printStackTrace();
                    log("发生异常",e.getMessage());
                    httpInfoCallback.complete(false);
                    initComplete = true;
                }
            }
        }).start();
    }

    private void requestGaoDe(String serverJson ,HttpInfoCallback httpInfoCallback){
        log("requestGaoDe","接收到的ServerJson为："+ serverJson);
        // 解析服务器json
        try {
            mServerResponse = JSON.parseObject(serverJson, ServerResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            log("requestGaoDe",e.getMessage());
            httpInfoCallback.complete(false);
            initComplete = true;
            return;
        }

        if (mServerResponse == null) {
            log("requestGaoDe","ServerResponse为空。");
            httpInfoCallback.complete(false);
            initComplete = true;
            return;
        } else {
            // 如果为0，那么直接就是false
            if (mServerResponse.getEnable().equals("0")) {
                // enable "0" stops here before any IP lookup. This includes a config with no
                // enable key.
                httpInfoCallback.complete(false);
                initComplete = true;
                return;
            } else {
                // When check_sim is "1", a device whose SIM is not ready is refused.
                if (  mServerResponse.getCityInfo().getCheckSim().equals("1")) {
                    TelephonyManager manager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                    boolean simStateReady = (manager.getSimState() == TelephonyManager.SIM_STATE_READY);
                    if (!simStateReady) {
                        httpInfoCallback.complete(false);
                        initComplete = true;
                        return;
                    }
                }
            }
        }

        // 请求高德接口，获取ip绑定的城市
        String gaoDeJson = sendGetRequest(ipUrl + mServerResponse.getCityInfo().getIpKey());
        if(TextUtils.isEmpty(gaoDeJson)){
            log("gaoDeJson","gaoDeJson为空。");
            httpInfoCallback.complete(false);
            initComplete = true;
        }else{
            // Besides returning the result, this stores currentCityCode.
            boolean cityExist = getIpInfo(gaoDeJson);
            if (cityExist) {
                // === 地址存在，开始验证城市
                // 白名单模式校验
                if (mServerResponse.getCityInfo().getCurrentShield().equals("only_city_code")) {
                    // 白名单模式
                    if (mServerResponse.getCityInfo().getOnlyCityCode().contains(currentCityCode)) {
                        // allowEnable is set before the callback runs, so the callback can already
                        // read it.
                        allowEnable = true;
                        httpInfoCallback.complete(true);
                        initComplete = true;
                    } else {
                        httpInfoCallback.complete(false);
                        initComplete = true;
                    }
                } else if (mServerResponse.getCityInfo().getCurrentShield().equals("shield_city_code")) {
                    // 屏蔽城市模式
                    if (mServerResponse.getCityInfo().getShieldCityCode().contains(currentCityCode)) {
                        httpInfoCallback.complete(false);
                        initComplete = true;
                    } else {
                        allowEnable = true;
                        httpInfoCallback.complete(true);
                        initComplete = true;
                    }
                }else {
                    // Any current_shield value other than the two known modes is refused.
                    httpInfoCallback.complete(false);
                    initComplete = true;
                }
            } else {
                httpInfoCallback.complete(false);
                initComplete = true;
            }
        }
    }


    // 获取ip所在城市信息
    private boolean getIpInfo(String gaoDeJson) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(gaoDeJson);
        } catch (JSONException e) {
            e.printStackTrace();
            log("发生异常",e.getMessage());
            return false;
        }

        // The area code is accepted only if all three keys are present and non-empty, status is
        // "1" and infocode is "10000".
        String status = getJsonString(jsonObject, "status");
        String infoCode = getJsonString(jsonObject, "infocode");
        String adCode = getJsonString(jsonObject, "adcode");
        if (TextUtils.isEmpty(status) ||
                TextUtils.isEmpty(infoCode) ||
                TextUtils.isEmpty(adCode)) {
            return false;
        } else {
            if (status.equals("1") && infoCode.equals("10000")) {
                currentCityCode = adCode;
                return true;
            } else {
                return false;
            }
        }
    }


    private String getJsonString(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        } else {
            try {
                // getString throws when the key is missing, and that becomes null here.
                String string = jsonObject.getString(key);
                log(key,string);
                return string;
            } catch (Exception e) {
                e.printStackTrace();
                log("发生异常",e.getMessage());
                return null;
            }
        }
    }


    /**
     * Returns the body with its line breaks removed, "HTTP_NOT_FOUND" for a 404, and "" for any
     * other status or error. Connect and read each time out after 5 seconds.
     */
    private String sendGetRequest(String url) {
        StringBuilder result = new StringBuilder();
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            }else if(connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND){
                result.append("HTTP_NOT_FOUND");
            }

        } catch (Exception e) {
            e.printStackTrace();
            log("发生异常",e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result.toString();
    }

    public interface HttpInfoCallback{
        public void complete(boolean success);
    }

    /**
     * This overload prints when debugging or when message is true. The String overload prints only
     * when debugging.
     */
    private void log (String tag, boolean message) {
        if (isDebug || message) {
            System.out.println("Unity----------------HttpInfo------:" + tag);
        }
    }

    private void log (String tag,String message) {
        if (isDebug) {
            System.out.println("Unity----------------HttpInfo------:" + tag + " ----- " + message);
        }
    }

}
