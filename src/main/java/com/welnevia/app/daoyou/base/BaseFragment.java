/*
 * Leaves view creation to the subclass through setView, and offers toast and activity-start
 * helpers that go through the host activity.
 */
package com.welnevia.app.daoyou.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnevia.app.daoyou.view.TipsToast;

/**
 * 碎片基类：子类在setView中给出自己的布局
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The returned view becomes the fragment's view; returning null means the fragment has no UI.
     */
    public abstract View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setView(inflater, container, savedInstanceState);
    }

    /**
     * getActivity() is null once the fragment is detached, so these helpers should be used only
     * while it is attached.
     */
    public void showtoast(String msg) {
        TipsToast.makeText(getActivity(), msg).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
