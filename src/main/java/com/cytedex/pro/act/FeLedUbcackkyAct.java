/*
 * Feedback screen: the submit button closes the activity only when the text box holds something
 * other than whitespace; nothing in the code sends or stores the text.
 */
package com.cytedex.pro.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cytedex.pro.R;
import com.cytedex.pro.base.BaseAct;

public class FeLedUbcackkyAct extends BaseAct {

    private String TAG_FEED_BACK = "TAG_FEED_BACK";
    private EditText ed;
    private Button btnSub;

    @Override
    protected int getLayoutId() {
        return R.layout.act_feluckyed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        initHead(this);
        ed = findViewById(R.id.eluckyd);
        btnSub = findViewById(R.id.btn_suluckyb);
        setTitle("问题反馈");

        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces, e.g. "   ", counts as empty and
                // leaves the screen open.
                if (!"".equals(ed.getText().toString().trim())) {
                    finish();
                }
            }
        });
    }


}
