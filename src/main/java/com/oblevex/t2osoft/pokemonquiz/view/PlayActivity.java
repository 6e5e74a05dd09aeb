/*
 * Runs one quiz question: it reads the saved level and ball count, fetches the pokemon document
 * named by the level and loads its image with Glide. A right answer saves the next level and shows
 * NextDialog, and onNext(true) runs initData again for the new level. Help trades 10 balls for the
 * name. While the pokemon field is null, check only shows the wrong-answer toast and help does
 * nothing.
 */
package com.oblevex.t2osoft.pokemonquiz.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.oblevex.t2osoft.pokemonquiz.R;
import com.oblevex.t2osoft.pokemonquiz.dialog.NextDialog;
import com.oblevex.t2osoft.pokemonquiz.model.Pokemon;
import com.oblevex.t2osoft.pokemonquiz.model.StringUltils;
import com.oblevex.t2osoft.pokemonquiz.protocol.NextQuestion;

public class PlayActivity extends AppCompatActivity implements View.OnClickListener, NextQuestion {
    /**
     * The level this question was loaded for; it names the document and is the base of the level
     * saved on a right answer.
     */
    private int level;
    private int ball;
    /**
     * Null from each reload until the document arrives, and stays null if the read fails or the
     * document does not exist.
     */
    private Pokemon pokemon;
    private ImageView imgPokemon;
    private EditText edtAnswer;
    private TextView tvBall;
    private FirebaseFirestore firestore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firestore = FirebaseFirestore.getInstance();
        setContentView(R.layout.activity_play);
        initView();
        initData();
    }

    private void initView() {
        imgPokemon = findViewById(R.id.img_pokemon);
        edtAnswer = findViewById(R.id.edt_answer);
        tvBall = findViewById(R.id.tv_ball);
        findViewById(R.id.btn_check).setOnClickListener(this);
        findViewById(R.id.btn_help).setOnClickListener(this);
    }

    private void initData() {
        level = SharedPreferencesUtils.get(this, StringUltils.LEVEL, 1);
        ball = SharedPreferencesUtils.get(this, StringUltils.BALL, 40);
        tvBall.setText(ball + "");
        edtAnswer.setText("");
        // Cleared so check and help can't act on the previous level's question while the new one
        // loads.
        pokemon = null;
        // Document ids are the level as text, so level 2 reads pokemon/2; the listener runs later
        // on the main thread.
        firestore.collection("pokemon")
                 .document(level + "")
                 .get()
                 .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                     @Override
                     public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                         if (task.isSuccessful()) {
                             pokemon = task.getResult()
                                           .toObject(Pokemon.class);
                             // Glide.with refuses a destroyed activity, and skipping when
                             // finishing keeps a late result from loading into a screen that is
                             // closing.
                             if (pokemon != null && !isFinishing()) {
                                 Glide.with(PlayActivity.this)
                                      .load(pokemon.getImage())
                                      .into(imgPokemon);
                             }
                         }
                     }
                 });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_check) {
            String answer = edtAnswer.getText().toString().trim();
            // Trimmed and compared ignoring case, so padded or lower-case input still passes.
            if (pokemon != null && answer.equalsIgnoreCase(pokemon.getName())) {
                // Saved before the dialog shows, so the level counts as passed even if the dialog
                // is never confirmed.
                SharedPreferencesUtils.put(this, StringUltils.LEVEL, level + 1);
                NextDialog dialog = new NextDialog(this, pokemon);
                dialog.show();
            }
            else {
                Toast.makeText(this, "Sai rồi, thử lại nhé", Toast.LENGTH_SHORT).show();
            }
        }
        else if (id == R.id.btn_help) {
            onHelp(true);
        }
    }

    @Override
    public void onNext(boolean next) {
        // initData rereads LEVEL, which check has just raised, so the next document is fetched.
        if (next) {
            initData();
        }
    }

    @Override
    public void onHelp(boolean help) {
        if (help && pokemon != null) {
            // Costs 10: 40 balls leave 30; with 5, nothing is taken and a toast is shown instead.
            if (ball >= 10) {
                ball -= 10;
                SharedPreferencesUtils.put(this, StringUltils.BALL, ball);
                tvBall.setText(ball + "");
                edtAnswer.setText(pokemon.getName());
            }
            else {
                Toast.makeText(this, "Không đủ bóng", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
