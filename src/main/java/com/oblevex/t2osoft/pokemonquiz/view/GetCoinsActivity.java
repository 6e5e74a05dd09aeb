/*
 * Screen where the player earns balls by buying coin packs, watching a rewarded video or claiming
 * a daily bonus, with banner and interstitial ads around it. The ball count is read from shared
 * preferences once in onCreate and kept in memory. Every credit adds to that copy and writes it
 * straight back. Each reward path ends in a NhanThuongDialog or DaNhanThuongDialog, whose OK
 * button calls back into nhanThuong, which sometimes shows an interstitial. The ad objects are
 * built in onCreate, before the lifecycle methods forward resume, pause and destroy to the video
 * ad.
 */
package com.oblevex.t2osoft.pokemonquiz.view;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.oblevex.t2osoft.pokemonquiz.R;
import com.oblevex.t2osoft.pokemonquiz.billingManager.InAppBillingManager;
import com.oblevex.t2osoft.pokemonquiz.dialog.DaNhanThuongDialog;
import com.oblevex.t2osoft.pokemonquiz.dialog.NhanThuongDialog;
import com.oblevex.t2osoft.pokemonquiz.model.StringUltils;
import com.oblevex.t2osoft.pokemonquiz.protocol.NhanThuong;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class GetCoinsActivity extends AppCompatActivity implements View.OnClickListener, InAppBillingManager.BillSuccessListener, RewardedVideoAdListener, NhanThuong {
    private ServiceConnection mServiceConn;
    private IInAppBillingService mService;
    private BillingClient billingClient;
    private List<SkuDetails> skuDetails = new ArrayList<>();
    private AdView banner;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set when a video finishes and cleared when its close callback shows the reward dialog, so
     * the dialog appears once per completed video.
     */
    private boolean isSuccess;
    private InterstitialAd mInterstitialAd;
    /**
     * In-memory ball balance; starts at 40 when nothing has been saved yet.
     */
    private int ball;
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coin);
        ball = SharedPreferencesUtils.get(this, StringUltils.BALL, 40);
        MobileAds.initialize(this, getResources().getString(R.string.id_app));
        requestAds();
        initAdsVideo();
        initAdsFull();
        initView();
    }

    private void initAdsFull(){

        mInterstitialAd = new InterstitialAd(this);
        // banner full.
        mInterstitialAd.setAdUnitId(getString(R.string.ads_full));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The ad is reloaded after every close so a fresh one is ready for the next chance to show
        // it.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void initAdsVideo(){
        // Khoi tao rewardAdv.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }
    /**
     * Nothing here waits for the load, so while the video is still loading or failed to load, only
     * a toast is shown.
     */
    private void showAdsVideo(){
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        else {
            Toast.makeText(this, "Vui lòng thử lại", Toast.LENGTH_SHORT).show();
        }
    }
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.ads_video),
                new AdRequest.Builder().build());
    }


    private void requestAds() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.id_app));
        banner = findViewById(R.id.banner);
        banner.loadAd(new AdRequest.Builder().build());
    }
    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_watch_video).setOnClickListener(this);
        findViewById(R.id.btn_diem_danh).setOnClickListener(this);
        findViewById(R.id.btn_buy_100).setOnClickListener(this);
        findViewById(R.id.btn_buy_250).setOnClickListener(this);
        findViewById(R.id.btn_buy_600).setOnClickListener(this);
        findViewById(R.id.btn_buy_1500).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_buy_100:
                getBilling("pokemon.100");
                break;
            case R.id.btn_buy_250:
                getBilling("pokemon.250");
                break;
            case R.id.btn_buy_600:
                getBilling("pokemon.600");
                break;
            case R.id.btn_buy_1500:
                getBilling("pokemon.1500");
                break;
            case R.id.btn_watch_video:
                showAdsVideo();
                break;
            case R.id.btn_diem_danh:
                Calendar calendar = Calendar.getInstance();
                // Calendar months start at zero, so the key for day 5 of the first month is "5-0-"
                // followed by the year; only equality with the saved string matters.
                String today = calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.YEAR);
                String time = SharedPreferencesUtils.get(this, StringUltils.CHECK_TIME, "");
                // A match means today's bonus was already taken, so only the notice is shown and
                // nothing is credited.
                if (today.equals(time)) {
                    DaNhanThuongDialog dialog = new DaNhanThuongDialog(this);
                    dialog.show();
                }
                else {
                    // Both the new total and today's key are saved before the dialog appears, so a
                    // second tap on the same day takes the branch above.
                    ball += 30;
                    SharedPreferencesUtils.put(this, StringUltils.BALL, ball);
                    SharedPreferencesUtils.put(this, StringUltils.CHECK_TIME, today);
                    NhanThuongDialog dialog = new NhanThuongDialog(this, 30);
                    dialog.show();
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    private void getBilling(String sku){
        // Each purchase tap creates a new billing manager with its own connection; results return
        // through billSuccess because this activity implements the manager's listener.
        InAppBillingManager inAppBillingManager = new InAppBillingManager(this);
        inAppBillingManager.launchBillingFlow(this, sku, BillingClient.SkuType.INAPP);
    }

    @Override
    public void billSuccess(int coin) {
        // With 40 balls, a completed 250 pack stores 290 and shows "+250".
        ball += coin;
        SharedPreferencesUtils.put(this, StringUltils.BALL, ball);
        NhanThuongDialog dialog = new NhanThuongDialog(this, coin);
        dialog.show();
    }


    @Override
    public void onRewardedVideoAdLoaded() {
    }


    @Override
    public void onRewardedVideoAdOpened() {

    }


    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next video is requested as soon as one closes, whether or not it was watched to the
        // end.
        loadRewardedVideoAd();
        if (isSuccess) {
            isSuccess = false;
            NhanThuongDialog dialog = new NhanThuongDialog(this, 20);
            dialog.show();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The 20 balls are saved on completion, not on close, so the balance is kept even when no
        // reward dialog follows.
        ball += 20;
        SharedPreferencesUtils.put(this, StringUltils.BALL, ball);
        isSuccess = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mRewardedVideoAd.resume(this);
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mRewardedVideoAd.destroy(this);
        if (mService != null) {
            unbindService(mServiceConn);
        }
        super.onDestroy();
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void nhanThuong(boolean nhan) {
        if(nhan){
            Random random=new Random();
            // nextInt(4) yields 0 to 3, so the interstitial is tried on about one confirmation in
            // four, and only if one is already loaded.
            int i = random.nextInt(4);
            if(i==1){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }

    }
}
