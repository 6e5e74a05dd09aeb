/*
 * Full-screen dialog that shows a Pokemon's name and image and, when Next is pressed, reports
 * onNext(true) to the hosting context before closing. The Pokemon is kept from the constructor and
 * drawn in onCreate, so it must be non-null by the time the dialog is shown. The context must
 * implement NextQuestion or the constructor's cast fails.
 */
package com.oblevex.t2osoft.pokemonquiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblevex.t2osoft.pokemonquiz.R;
import com.oblevex.t2osoft.pokemonquiz.model.Pokemon;
import com.oblevex.t2osoft.pokemonquiz.protocol.NextQuestion;

public class NextDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private NextQuestion nextQuestion;
    private Pokemon pokemon;
    private TextView tvName;
    private ImageView imgPokemon;


    public NextDialog(Context context, Pokemon pokemon) {
        super(context);
        this.context = context;
        // Only onNext is ever called from this dialog; onHelp of the same interface is left to
        // other callers.
        nextQuestion = (NextQuestion) context;
        this.pokemon = pokemon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_next);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        initDialog();
    }

    private void initDialog() {
        findViewById(R.id.btn_next).setOnClickListener(this);
        tvName = findViewById(R.id.tv_name);
        imgPokemon = findViewById(R.id.img_pokemon);
        tvName.setText(pokemon.getName());
        // Glide loads the image asynchronously and tied to the context, so the dialog may appear
        // before the picture does.
        Glide.with(context)
             .load(pokemon.getImage())
             .into(imgPokemon);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            nextQuestion.onNext(true);
            dismiss();
        }
    }

}
