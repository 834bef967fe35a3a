package app.file;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileQueryOrderTest {

    @Test
    public void ordersIgnoringCaseWithThePathBreakingTies() {
        FileQueryParams params = FileQueryParams.create(0, 0,
                FileQueryParams.SortField.FILE_SIZE, FileQueryParams.SortOrder.DESC);
        assertEquals("_size COLLATE NOCASE DESC, _data COLLATE NOCASE DESC",
                FileQuery.QueryExecutor.buildOrderBy(params));
    }

    @Test
    public void everyDocumentTypeTheAppListsIsQueried() {
        assertEquals(8, FileTypes.getMimeTypes(FileQueryParams.FileType.ALL).length);
        assertEquals("application/pdf", FileTypes.getMimeTypes(FileQueryParams.FileType.PDF)[0]);
    }
}
