/*
 * Collects each style item passed to handleItem as a RecordedEvent in a list. replayTo later
 * passes the recorded items in arrival order to a ResultFactory's addEntry. onImport calls are
 * ignored. The source-id set starts out holding the given book's id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchRecorder extends StyleSheetReader {
	public List<RecordedEvent> items = new ArrayList<RecordedEvent>();
	public Set<String> sourceIds;

	public BatchRecorder(BookFile book, String sourceId) {
		super(sourceId);
		sourceIds = new HashSet<>();
		sourceIds.add(book.getId());
	}
	
	@Override
	public void onImport(String bookId) {
	}
	
	@Override
	public void handleItem(StyleSelector item, Map<String, String> params) {
		items.add(new RecordedEvent(item, params));
	}
	
	public void replayTo(ResultFactory resultFactory) {
		for (int i = 0, n = items.size(); i < n; i++) {
			RecordedEvent item = items.get(i);
			resultFactory.addEntry(item.event, item.params);
		}
	}
	
	public class RecordedEvent {
		public StyleSelector event;
		public Map<String, String> params;
		
		public RecordedEvent(StyleSelector event, Map<String, String> params) {
			this.event = event;
			// Copying into a LinkedHashMap keeps the parameter order and detaches the record from
			// later changes to the caller's map.
			this.params = new LinkedHashMap<String, String>(params);
		}
	}
}
