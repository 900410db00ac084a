/*
 * Renders the queue details page: run writes static HTML chunks by index and interleaves them with
 * tag calls and with values printed through expressionOut, which uses the page's 'html' codec. The
 * head section sets the title and picks the 'jesque' layout through sitemesh capture tags. The
 * body shows the queue's name and size, a remove button and one table row per job. It reads a
 * model variable named queue with name, size and jobs.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_jesqueManager_jesqueManagerQueuedetails_gsp extends GroovyPage {
    @Override
    protected void init() {
        this.jspTags = JSP_TAGS
    }
    public static final Map JSP_TAGS = new HashMap()
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1414589849000L
    public static final String EXPRESSION_CODEC = 'html'
    public static final String STATIC_CODEC = 'none'
    public static final String OUT_CODEC = 'none'
    public static final String TAGLIB_CODEC = 'none'
	
    String getGroovyPageFileName() { '/WEB-INF/grails-app/views/jesqueManagerQueue/details.gsp' }
    def run() {
        Writer out = getOut()
        Writer expressionOut = getExpressionOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        // The last invokeTag argument selects which registered body closure the tag runs, and -1
        // means no body; this closure is index 1 and is consumed by captureHead.
        createTagBody(1, {->
            printHtmlPart(1)
            createTagBody(2, {->
                invokeTag('captureTitle','sitemesh',4,[:],-1)
            })
            invokeTag('wrapTitleTag','sitemesh',4,[:],2)
            printHtmlPart(1)
            invokeTag('captureMeta','sitemesh',5,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("jesque")],-1)
            printHtmlPart(2)
        })
        invokeTag('captureHead','sitemesh',6,[:],1)
        printHtmlPart(3)
        // Index 1 is reused here: this call rebinds it, and captureBody then picks it up, so each
        // createTagBody must come before the invokeTag that uses it.
        createTagBody(1, {->
            printHtmlPart(4)
        
            invokeTag('message','g',12,['code':("grails.plugin.jesque.manager.view.queue.name")],-1)
            printHtmlPart(5)
            expressionOut.print(queue.name)
            printHtmlPart(6)
            invokeTag('message','g',14,['code':("grails.plugin.jesque.manager.view.queue.size")],-1)
            printHtmlPart(5)
            expressionOut.print(queue.size)
            printHtmlPart(7)
            createTagBody(2, {->
                printHtmlPart(8)
                expressionOut.print(g.message(code: "grails.plugin.jesque.manager.queue.remove"))
                printHtmlPart(9)
            })
            // The link passes the queue name as id, and the onclick handler returns the confirm
            // result, so cancelling stops the navigation.
            invokeTag('link','g',25,['controller':("jesqueManagerQueue"),'action':("remove"),'id':(queue.name),'onclick':("return confirm('${g.message(code: 'grails.plugin.jesque.manager.queue.remove.confirm')}')"),'class':("btn btn-danger")],2)
            printHtmlPart(10)
            invokeTag('message','g',31,['code':("grails.plugin.jesque.manager.view.queue.jobs")],-1)
            printHtmlPart(11)
            invokeTag('message','g',36,['code':("grails.plugin.jesque.manager.jobs.details.name")],-1)
            printHtmlPart(12)
            invokeTag('message','g',39,['code':("grails.plugin.jesque.manager.jobs.details.args")],-1)
            printHtmlPart(13)
            // If jobs is empty, only the header parts 13 and 17 are written.
            for( job in (queue.jobs) ) {
                printHtmlPart(14)
                expressionOut.print(job.className)
                printHtmlPart(15)
                // Coercing args to List prints a bracketed form, e.g. [1, x], rather than an
                // array's default string.
                expressionOut.print((job.args as List))
                printHtmlPart(16)
            }
            printHtmlPart(17)
        })
        invokeTag('captureBody','sitemesh',58,[:],1)
        printHtmlPart(18)
    }
}
