/*
 * Shows the levels as a four-column grid and routes taps. The level matching the saved LEVEL opens
 * PlayActivity. Any other tapped level opens InfoPokemonActivity with its 1-based number as the ID
 * extra. The coins button opens GetCoinsActivity.
 */
package com.oblevex.t2osoft.pokemonquiz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblevex.t2osoft.pokemonquiz.R;
import com.oblevex.t2osoft.pokemonquiz.adapter.LevelAdapter;
import com.oblevex.t2osoft.pokemonquiz.model.StringUltils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, LevelAdapter.OnClickListener {
    private RecyclerView rvLevel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvLevel = findViewById(R.id.rv_level);
        rvLevel.setLayoutManager(new GridLayoutManager(this, 4));
        findViewById(R.id.btn_get_coins).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh adapter is set on every resume, not just in onCreate, so a level passed in
        // PlayActivity shows as soon as the grid is back.
        rvLevel.setAdapter(new LevelAdapter(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_get_coins) {
            startActivity(new Intent(this, GetCoinsActivity.class));
        }
    }

    @Override
    public void onClickPokemon(int index) {
        // The index is 0-based and LEVEL is 1-based: with LEVEL 3 saved, index 2 plays and index 0
        // opens info with ID 1.
        if (index == SharedPreferencesUtils.get(this, StringUltils.LEVEL, 1) - 1) {
            startActivity(new Intent(this, PlayActivity.class));
        }
        else {
            Intent intent = new Intent(this, InfoPokemonActivity.class);
            intent.putExtra("ID", index + 1);
            startActivity(intent);
        }
    }
}
