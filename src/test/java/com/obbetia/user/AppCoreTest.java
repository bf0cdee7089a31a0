package com.obbetia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.ui.adapter.SelectionAdapter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The application from the manifest, its cache store, and the list adapter base the screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    @Test
    public void cacheStoreKeepsTheLoginAcrossStoresUntilCleared() {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(context instanceof CWApplication);

        CWApplication.getCacheStore().putString("loginFlag", "1");
        CWApplication.getCacheStore().putString("user_access_token", "token-42");

        CWApplication.CacheStore restarted = new CWApplication.CacheStore(context);
        assertEquals("1", restarted.getString("loginFlag"));
        assertEquals("token-42", restarted.getString("user_access_token"));

        restarted.clear();
        assertEquals("", CWApplication.getCacheStore().getString("loginFlag"));
        assertEquals("", CWApplication.getCacheStore().getString("user_access_token"));
    }

    @Test
    public void setDataReplacesTheRowsTheListShows() {
        Context context = ApplicationProvider.getApplicationContext();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        SelectionAdapter adapter = new SelectionAdapter(context);
        list.setAdapter(adapter);

        adapter.setData(Arrays.asList(item("农业银行"), item("工商银行"), item("建设银行")));
        AppTestSupport.layOut(list);
        assertEquals(3, list.getChildCount());
        assertEquals("工商银行", nameOf(list.getChildAt(1)));

        adapter.setData(Collections.singletonList(item("中国银行")));
        AppTestSupport.layOut(list);
        assertEquals(1, list.getChildCount());
        assertEquals("中国银行", nameOf(list.getChildAt(0)));
        assertEquals(1, adapter.getCount());
    }

    private static DicInfo.DataBean item(String name) {
        DicInfo.DataBean bean = new DicInfo.DataBean();
        bean.name = name;
        return bean;
    }

    private static String nameOf(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }
}
