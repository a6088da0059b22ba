/*
 * Shows one notice's title, content, author and time, all read from the launching Intent's extras;
 * intent() must fill the fields before initView writes them to the views, and the back arrow
 * closes the screen.
 */
package com.TalvoVex.bohomm.found;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.utils.CommonUtils;

public class GonggaoInfoActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.gonggao_detail_title)
    TextView gonggaoDetailTitle;
    @BindView(R.id.gonggao_detail_time)
    TextView gonggaoDetailTime;
    @BindView(R.id.gonggao_detail_content)
    TextView gonggaoDetailContent;
    @BindView(R.id.gonggao_detail_time_bottom)
    TextView gonggaoDetailTimeBottom;
    @BindView(R.id.gonggao_author)
    TextView gonggaoAuthor;

    private long time;
    private String title;
    private String content;
    private String author;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonggaoinfo);
        ButterKnife.bind(this);
        intent();
        initView();
    }

    private void initView() {
        gonggaoDetailTitle.setText(title);
        gonggaoDetailContent.setText(content);
        // The same millisecond time is shown twice, to the second at the top and to the day at the
        // bottom; the top formatter takes it as a string.
        gonggaoDetailTime.setText( CommonUtils.msToDateAccurateToSecond(time+""));
        gonggaoDetailTimeBottom.setText(CommonUtils.msToDateAccurateToDay(time));
        gonggaoAuthor.setText(author);
    }
    private void intent() {
        Intent intent=getIntent();
        // Without a gonggao_time extra the time falls back to 10000000 ms; missing string extras
        // come back null.
        time = intent.getLongExtra("gonggao_time", 10000000);
        title = intent.getStringExtra("gonggao_title");
        content = intent.getStringExtra("gonggao_content");
        author = intent.getStringExtra("gonggao_author");
}
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
