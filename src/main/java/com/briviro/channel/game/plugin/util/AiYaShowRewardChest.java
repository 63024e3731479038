package com.briviro.channel.game.plugin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.briviro.channel.game.privacy.util.ResourcesUtils;

/**
 * Shows a modal dialog with two buttons and reports which one was pressed.
 */
public class AiYaShowRewardChest {

    private static volatile AiYaShowRewardChest mInstance = null;

    /**
     * The volatile on mInstance keeps the double-checked lock from publishing a partly built
     * instance.
     */
    public static AiYaShowRewardChest getInstance(){
        if (mInstance == null) {
            synchronized (AiYaShowRewardChest.class) {
                if (mInstance == null) {
                    mInstance = new AiYaShowRewardChest();
                }
            }
        }
        return mInstance;
    }

    public void showRewardChestDialog(Activity activity, ShowRewardChestListener showRewardChestListener){
        // This may be called from any thread, because all view work is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog rewardChestDialog = new AlertDialog.Builder(activity).create();
                // show() installs the alert's own content. The custom layout is set after it so
                // that it replaces that content.
                rewardChestDialog.show();
                // Back presses and outside taps do not close the dialog; only the two buttons end
                // it.
                rewardChestDialog.setCancelable(false);
                Window window = rewardChestDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                    WindowManager.LayoutParams params = window.getAttributes();
                    // Darkens whatever is behind the dialog to 90%.
                    params.dimAmount = 0.9f;
                    window.setAttributes(params);

                    window.setContentView(ResourcesUtils.getLayoutId(activity,"aiya_reward_show_chest"));

                    window.setGravity(Gravity.CENTER);
                }

                Button rewardShowChestGet = window.findViewById(ResourcesUtils.getId(activity,"aiya_reward_show_chest_get"));
                Button rewardShowChestNo = window.findViewById(ResourcesUtils.getId(activity,"aiya_reward_show_chest_no"));

                rewardShowChestGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardChestDialog.cancel();
                        rewardChestDialog.dismiss();
                        // The listener runs on the UI thread after the dialog has closed. true
                        // means the get button was pressed.
                        showRewardChestListener.buttonClick(true);
                    }
                });

                rewardShowChestNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardChestDialog.cancel();
                        rewardChestDialog.dismiss();
                        showRewardChestListener.buttonClick(false);
                    }
                });

            }
        });
    }

    public interface ShowRewardChestListener{
        void buttonClick(boolean get);
    }

}
