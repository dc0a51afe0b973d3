/*
 * Fills the editor from the intent extras. On save it posts a NoteBean on the default EventBus and
 * closes. Nothing is stored here, and subscribers receive the position exactly as it arrived in
 * the extras.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.entity.NoteBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑第pos题的笔记，保存后发出NoteBean，由做题页面更新题目与数据库
 */
public class NoteActivity extends BaseActivity {
    private EditText etNote;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        ((TextView) findViewById(R.id.tv_title_my)).setText("笔记");
        etNote = findViewById(R.id.et_note);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "pos" extra reads as 0, and with no extras at all pos keeps its default of
            // 0. In either case the note is tagged for position 0.
            pos = bundle.getInt("pos");
            String note = bundle.getString("note");
            if (!TextUtils.isEmpty(note)) {
                etNote.setText(note);
                // Puts the cursor after the existing text so typing continues the note.
                etNote.setSelection(note.length());
            }
        }
        findViewById(R.id.rl_left_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_save_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = etNote.getText().toString().trim();
                // Because the text is trimmed first, input of only whitespace counts as empty and
                // is refused. A note therefore cannot be saved as blank from this screen.
                if (TextUtils.isEmpty(note)) {
                    showtoast("请输入笔记内容");
                    return;
                }
                EventBus.getDefault().post(new NoteBean(pos, note));
                showtoast("保存成功");
                finish();
            }
        });
    }
}
