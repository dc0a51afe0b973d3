/*
 * Lists the cities read from the city.json asset and stores the one the user taps. onCreate parses
 * the asset into dataList before the adapter is built. A tap saves that city as JSON in
 * preferences, sets the saved-city flag, posts a CityRefresh event on EventBus and closes the
 * screen.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.adapter.MyRecycleAdapter;
import com.welnevia.app.daoyou.adapter.MyViewHolder;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.entity.City;
import com.welnevia.app.daoyou.entity.CityRefresh;
import com.welnevia.app.daoyou.util.SimulateNetAPI;
import com.welnevia.app.daoyou.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：城市列表来自assets/city.json，选中后以City的JSON保存并通知首页刷新
 */
public class LocationActivity extends BaseActivity {
    private List<City> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ((TextView) findViewById(R.id.tv_title_my)).setText("选择城市");
        findViewById(R.id.rl_left_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Gson returns null for empty input, so the null check leaves the list empty instead of
        // failing. A malformed file would still throw from fromJson.
        String json = SimulateNetAPI.getOriginalFundData(this, "city.json");
        List<City> cities = new Gson().fromJson(json, new TypeToken<List<City>>() {
        }.getType());
        if (cities != null) {
            dataList.addAll(cities);
        }
        initAdapter();
    }

    private void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.recycle_city);
        MyRecycleAdapter<City> adapter = new MyRecycleAdapter<City>(dataList, R.layout.item_city, this) {
            @Override
            public MyViewHolder setViewHolder(View view, int viewType) {
                return new MyViewHolder(view);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, City entity) {
                ((TextView) holder.itemView.findViewById(R.id.tv_city_name)).setText(entity.getNames());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.onItemClick(new MyViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                // The whole City object is serialised, so code reading the saved value needs the
                // same field layout. The flag and the event follow the save, so subscribers see
                // the new value when they are notified.
                SpUtils.saveCity(new Gson().toJson(dataList.get(pos)), LocationActivity.this);
                SpUtils.saveIsSaveCity(true, LocationActivity.this);
                EventBus.getDefault().post(new CityRefresh(true));
                finish();
            }
        });
    }
}
