package cn.welravia.wisdom.city.sqlite.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import cn.welravia.wisdom.city.search.AppHotWordEntity;
import cn.welravia.wisdom.city.search.BaiduHotWordEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SearchInfoService keeps the app and web hot words in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class SearchInfoServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void keepsHotWords() {
		SearchInfoService service = SearchInfoService.getInstance(context);
		service.deleteAppWords();
		service.deleteBaiduWords();

		List<AppHotWordEntity> appWords = new ArrayList<AppHotWordEntity>();
		for (String word : new String[] { "公交", "天气" }) {
			AppHotWordEntity entity = new AppHotWordEntity();
			entity.setKey_word(word);
			appWords.add(entity);
		}
		service.saveAppWords(appWords);
		BaiduHotWordEntity web = new BaiduHotWordEntity();
		web.setWord("福州");
		web.setUrl("http://127.0.0.1/s?wd=1");
		List<BaiduHotWordEntity> webWords = new ArrayList<BaiduHotWordEntity>();
		webWords.add(web);
		service.saveBaiduWords(webWords);

		assertEquals("天气", service.getAppHotWords().get(1).getKey_word());
		BaiduHotWordEntity stored = service.getBaiduHotWords().get(0);
		assertEquals("福州", stored.getWord());
		assertEquals("http://127.0.0.1/s?wd=1", stored.getUrl());

		service.deleteAppWords();
		assertTrue(service.getAppHotWords().isEmpty());
		assertEquals(1, service.getBaiduHotWords().size());
	}
}
