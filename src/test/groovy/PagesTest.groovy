/*
 * Renders the two compiled pages through JesqueManagerViews.render with hand-built Jesque objects
 * instead of Redis, and checks the HTML by substring. The helpers build the models, and failedPage
 * passes the offset as a string, the way a request would.
 */
import net.greghaines.jesque.Job
import net.greghaines.jesque.JobFailure
import net.greghaines.jesque.meta.QueueInfo
import grails.plugin.jesque.manager.JesqueManagerViews
import org.junit.Test

class PagesTest {
    static JobFailure failure(String className, Date retriedAt) {
        // The throwable text holds '<' so that escaping of expression output can be checked, and
        // only retriedAt varies between failures.
        new JobFailure(payload: new Job(className), failedAt: new Date(1000), throwableString: 'java.lang.Exception: a < b', retriedAt: retriedAt)
    }

    static String failedPage(List list, long total, String offset) {
        JesqueManagerViews.render(new gsp_jesqueManager_jesqueManagerJobfailed_gsp(), [list: list, total: total], [offset: offset])
    }

    static String queuePage(List jobs) {
        QueueInfo queue = new QueueInfo(name: 'mails', size: jobs.size(), jobs: jobs)
        JesqueManagerViews.render(new gsp_jesqueManager_jesqueManagerQueuedetails_gsp(), [queue: queue], [:])
    }

    @Test
    void failedPageListsFailuresWithLinksAndPagination() {
        // With total 45, offset '20' and 20 rows a page, the asserts expect row ids 20 and 21
        // counted from the offset. Pages start at 0, 20 and 40, and the second is active because
        // 20 intdiv 20 is 1.
        String html = failedPage([failure('Retried', new Date(2000)), failure('Mail<Job>', null)], 45, '20')
        assert html.contains('<a href="/jesqueManagerJob/apiGet/20">Retried</a>')
        assert html.contains('<a href="/jesqueManagerJob/apiGet/21">Mail&lt;Job&gt;</a>')
        assert html.contains('java.lang.Exception: a &lt; b')
        assert html.contains('Retried at<br>2000')
        assert !html.contains('/requeue/20"')
        assert html.contains('<a href="/jesqueManagerJob/requeue/21" class="btn btn-warning btn-sm">Requeue</a>')
        assert html.contains('/jesqueManagerJob/remove/20"') && html.contains('/jesqueManagerJob/remove/21"')
        assert html.contains('<li class="active"><a href="/jesqueManagerJob/failed?offset=20&max=20">2</a></li>')
        assert html.contains('<li><a href="/jesqueManagerJob/failed?offset=40&max=20">3</a></li>')
    }

    @Test
    void failedPageFittingOnePageHasNoPagination() {
        // A total equal to max, 20 and 20, takes the tag's early return, so no pagination list is
        // written.
        String html = failedPage([], 20, '0')
        assert html.contains('<th>Retry</th>') && !html.contains('pagination')
    }

    @Test
    void queuePageShowsJobsInItsBody() {
        String html = queuePage([new Job('SendMail', 1, 'x'), new Job('Other')])
        assert html.contains('<head><title></title><meta name="layout" content="jesque"/></head>')
        assert html.contains('<dd>mails</dd>') && html.contains('<dd>2</dd>')
        assert html.contains('<td>SendMail</td>\n<td>[1, x]</td>')
        assert html.contains('<a href="/jesqueManagerQueue/remove/mails" onclick="return confirm(\'Remove this queue and all its jobs?\')" class="btn btn-danger">')
    }

    @Test
    void emptyQueuePageHasNoRows() {
        // An empty job list must give a table with no cells at all.
        assert !queuePage([]).contains('<td>')
    }
}
