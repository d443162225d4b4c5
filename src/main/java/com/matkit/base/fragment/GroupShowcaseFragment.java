package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.R;
import app.callback.ShowcaseSetupTask;
import io.realm.Realm;
import model.Showcase;

/** A showcase group (argument "showcaseId"): one tab per showcase, each showing its web page. */
public class GroupShowcaseFragment extends BaseFragment {
    public String showcaseId;
    public List<Showcase> showcases;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_showcase, container, false);
        showcaseId = getArguments() == null ? null : getArguments().getString("showcaseId");
        showcases = Realm.getDefaultInstance().where(Showcase.class).equalTo("groupId", showcaseId).findAll();
        viewPager = view.findViewById(R.id.viewPager);
        view.post(new ShowcaseSetupTask(this, view, 1));
        return view;
    }

    /** One page per showcase of the group. */
    public class ShowcasePagerAdapter extends FragmentStateAdapter {
        /** The pages are the group's own, so they go with it (activity is the one the group is shown in). */
        public ShowcasePagerAdapter(FragmentActivity activity) {
            super(GroupShowcaseFragment.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle arguments = new Bundle();
            arguments.putString("url", showcases.get(position).url);
            CommonUrlFragment page = new CommonUrlFragment();
            page.setArguments(arguments);
            return page;
        }

        @Override
        public int getItemCount() {
            return showcases.size();
        }
    }
}
