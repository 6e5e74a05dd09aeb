/*
 * Shows a fixed notice with one OK button. Pressing it reports true through the hosting context's
 * NhanThuong, which the context must implement, and then closes the dialog.
 */
package com.oblevex.t2osoft.pokemonquiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.oblevex.t2osoft.pokemonquiz.R;
import com.oblevex.t2osoft.pokemonquiz.protocol.NhanThuong;

public class DaNhanThuongDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private NhanThuong nhanThuong;

    public DaNhanThuongDialog(Context context) {
        super(context);
        this.context = context;
        nhanThuong = (NhanThuong) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_da_nhan_qua);
        // Full width with content height; the transparent window background leaves only the
        // layout's own drawing visible.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps are ignored, but the back key still cancels the dialog, and that path
        // closes it without calling nhanThuong.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            nhanThuong.nhanThuong(true);
            dismiss();
        }
    }
}
