/*
 * Hosts a single bookstore fragment whose class comes from the page that NativePageBuilder builds
 * from the intent extras. onCreate reuses a fragment already registered under the tag "fragment",
 * as after the activity is recreated, and otherwise builds one with createFragment and adds it.
 * Any exception finishes the activity. The hosted fragment also receives activity results and can
 * block the back key.
 */
package com.qq.reader.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;

import java.util.HashMap;

import unnamed.NativePageBuilder;

public class NativeBookStoreFragmentActivity extends ReaderBaseActivity {

    public BaseFragment currentFragment;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(currentFragment!=null){
            currentFragment.onActivityResult( requestCode,  resultCode,  data);
        }
    }

    @Override
    public void onBackPressed() {
        // When the fragment's shouldSkipLoad returns true, the back press is consumed and the
        // activity stays open.
        if(currentFragment!=null&&currentFragment.shouldSkipLoad()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_fragment_layout);
        try{

            FragmentManager fManager = getSupportFragmentManager();
            if(fManager!=null){
                FragmentTransaction ft = fManager.beginTransaction();
                currentFragment = (BaseFragment) fManager.findFragmentByTag("fragment");
                if(null == currentFragment){
                    Bundle bundle = getIntent().getExtras();
                    currentFragment = createFragment(bundle);
                    ft.add(R.id.fragment_content, currentFragment, "fragment");
                    // commitAllowingStateLoss lets the add go through even if the activity state
                    // has already been saved.
                    ft.commitAllowingStateLoss();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            finish();
        }


    }

    /**
     * The fragment is created reflectively from the page's fragment class, so that class needs a
     * public no-argument constructor. The fragment gets the page and a copy of the extras through
     * setJumpParams, and the same copy under key_data in its arguments bundle.
     */
    public final BaseFragment createFragment(Bundle args) throws Exception {
        NativeBasePage page = NativePageBuilder.getInstance().createPage(args, null);
        BaseFragment fragment = (BaseFragment) page.getFragmentClass().newInstance();
        HashMap<String, Object> map = new HashMap<>();
        Bundle bundle = new Bundle(args);
        map.put("LOCAL_STORE_HOLD_PAGE" , page);
        map.put("key_data" , bundle);
        fragment.setJumpParams(map);
        Bundle fragmentBundle = fragment.getArguments();
        if (fragmentBundle == null) {
            try {
                fragmentBundle = new Bundle();
                fragment.setArguments(fragmentBundle);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        fragmentBundle.putBundle("key_data" , bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
