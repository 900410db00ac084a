/*
 * Command-line entry that opens a Jedis pool from Jesque's default config, reads either one page
 * of failed jobs or one queue's contents, and prints the matching compiled page as HTML. render is
 * shared with the tests: it collects a page's output in a StringWriter and hands it JesqueTagLib
 * so that jesque: tags resolve.
 */
package grails.plugin.jesque.manager

import net.greghaines.jesque.Config
import net.greghaines.jesque.ConfigBuilder
import net.greghaines.jesque.meta.dao.impl.FailureDAORedisImpl
import net.greghaines.jesque.meta.dao.impl.QueueInfoDAORedisImpl
import net.greghaines.jesque.utils.PoolUtils
import org.codehaus.groovy.grails.web.pages.GroovyPage

/**
 * Does the host's part for the two pages: reads Jesque's data from Redis and renders a page to
 * stdout.
 */
class JesqueManagerViews {
    static final int PAGE_SIZE = 20

    static String render(GroovyPage page, Map model, Map params) {
        StringWriter writer = new StringWriter()
        page.render(writer, model, params, [new JesqueTagLib()])
        writer.toString()
    }

    static void main(String[] args) {
        Config config = ConfigBuilder.getDefaultConfig()
        def pool = PoolUtils.createJedisPool(config)
        if (args && args[0] == 'failed') {
            // A request hands the offset on as a string.
            String offset = args.length > 1 ? args[1] : '0'
            def failures = new FailureDAORedisImpl(config, pool)
            // The offset is cast to int only for the Redis read; the page gets the original
            // string, which JesqueTagLib casts again from params.
            print render(new gsp_jesqueManager_jesqueManagerJobfailed_gsp(),
                    [list: failures.getFailures(offset as int, PAGE_SIZE), total: failures.count], [offset: offset])
        } else if (args.length == 2 && args[0] == 'details') {
            // Reading from 0 to Long.MAX_VALUE asks for every job in the queue, with no paging.
            def queue = new QueueInfoDAORedisImpl(config, pool).getQueueInfo(args[1], 0, Long.MAX_VALUE)
            print render(new gsp_jesqueManager_jesqueManagerQueuedetails_gsp(), [queue: queue], [:])
        } else {
            println 'usage: failed [offset] | details QUEUE'
        }
        pool.close()
    }
}
