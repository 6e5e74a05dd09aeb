/*
 * Shows one Pokemon's name and image fetched from Firestore, with a banner ad and a chance of an
 * interstitial on close. onCreate reads the level from the launching intent and binds the views.
 * It then starts the asynchronous lookup, whose callback fills the views in. The close button may
 * show a loaded interstitial and then finishes the screen.
 */
package com.oblevex.t2osoft.pokemonquiz.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.oblevex.t2osoft.pokemonquiz.R;
import com.oblevex.t2osoft.pokemonquiz.model.Pokemon;

import java.util.Random;

public class InfoPokemonActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Taken from the "ID" intent extra, or -1 when it is absent, and used as the Firestore
     * document id.
     */
    private int level;
    private TextView tvName;
    private ImageView imgPokemon;
    private FirebaseFirestore firestore;
    private AdView banner;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firestore = FirebaseFirestore.getInstance();
        setContentView(R.layout.activity_info_pokemon);
        MobileAds.initialize(this, getResources().getString(R.string.id_app));
        requestAds();
        initAdsFull();
        level = getIntent().getIntExtra("ID", -1);
        // Views are bound before initData so the fetch callback always finds them set.
        initView();
        initData();
    }

    private void requestAds() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.id_app));
        banner = findViewById(R.id.banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    private void initAdsFull() {
        mInterstitialAd = new InterstitialAd(this);
        // banner full.
        mInterstitialAd.setAdUnitId(getString(R.string.ads_full));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            // Reloading after each close keeps an ad ready for a later close of this screen.
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void showAdsFull() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void initData() {
        // Level 25 reads document "25" in the pokemon collection; with no extra, the lookup asks
        // for "-1".
        firestore.collection("pokemon")
                 .document(level + "")
                 .get()
                 .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                     @Override
                     public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                         // A failed task or a missing document leaves the name and image unset,
                         // with no message shown.
                         if (task.isSuccessful()) {
                             Pokemon pokemon = task.getResult()
                                                   .toObject(Pokemon.class);
                             // isFinishing stops a late result from drawing into a screen that is
                             // already closing.
                             if (pokemon != null && !isFinishing()) {
                                 tvName.setText(pokemon.getName());
                                 Glide.with(InfoPokemonActivity.this)
                                      .load(pokemon.getImage())
                                      .into(imgPokemon);
                             }
                         }
                     }
                 });
    }

    private void initView() {
        tvName = findViewById(R.id.tv_name);
        imgPokemon = findViewById(R.id.img_pokemon);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            Random random = new Random();
            // nextInt(6) yields 0 to 5, so about one close in six tries the interstitial; finish
            // runs either way, straight after show is called.
            int i = random.nextInt(6);
            if (i == 2) {
                showAdsFull();
            }
            finish();
        }
    }

}
