/*
 * Renders the failed-jobs page of the jesque manager as HTML, mixing numbered static fragments
 * written by printHtmlPart with tag calls and expressions. The head section is captured for the
 * "jesque" layout, and the body shows retry-all and remove-all buttons and then one table row per
 * entry in the model's `list`. Each row links to apiGet, requeue and remove by the entry's
 * absolute index. After the rows come pagination driven by the model's `total` and a second set of
 * message labels.
 */
import org.codehaus.groovy.grails.plugins.metadata.GrailsPlugin
import org.codehaus.groovy.grails.web.pages.GroovyPage

@GrailsPlugin(name='jesque-manager', version='1.0.6-SNAPSHOT')
class gsp_jesqueManager_jesqueManagerJobfailed_gsp extends GroovyPage {
/**
 * The view path this page class renders.
 */
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/jesqueManagerJob/failed.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
// Set before any output so the captureHead and captureBody tags below collect their sections for
// the layout.
registerSitemeshPreprocessMode()
printHtmlPart(0)
createTagBody(1, {->
printHtmlPart(1)
createTagBody(2, {->
invokeTag('captureTitle','sitemesh',4,[:],-1)
})
invokeTag('wrapTitleTag','sitemesh',4,[:],2)
printHtmlPart(1)
// The meta tag named layout with content "jesque" picks the layout this page is decorated with.
invokeTag('captureMeta','sitemesh',5,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("jesque")],-1)
printHtmlPart(2)
})
invokeTag('captureHead','sitemesh',6,[:],1)
printHtmlPart(3)
createTagBody(1, {->
printHtmlPart(4)
createTagBody(2, {->
printHtmlPart(5)
invokeTag('message','g',12,['code':("grails.plugin.jesque.manager.view.jobs.failed.retryAll")],-1)
})
invokeTag('link','g',12,['controller':("jesqueManagerJob"),'action':("retryAll"),'class':("btn btn-warning")],2)
printHtmlPart(6)
createTagBody(2, {->
printHtmlPart(7)
invokeTag('message','g',14,['code':("grails.plugin.jesque.manager.view.jobs.failed.removeAll")],-1)
})
invokeTag('link','g',14,['controller':("jesqueManagerJob"),'action':("clear"),'class':("btn btn-danger")],2)
printHtmlPart(8)
invokeTag('message','g',24,['code':("grails.plugin.jesque.manager.view.jobs.failed.job")],-1)
printHtmlPart(9)
invokeTag('message','g',27,['code':("grails.plugin.jesque.manager.view.jobs.failed.failedAt")],-1)
printHtmlPart(9)
invokeTag('message','g',30,['code':("grails.plugin.jesque.manager.view.jobs.failed.exceptionString")],-1)
printHtmlPart(9)
invokeTag('message','g',33,['code':("grails.plugin.jesque.manager.view.jobs.failed.retry")],-1)
printHtmlPart(9)
invokeTag('message','g',36,['code':("grails.plugin.jesque.manager.view.jobs.failed.remove")],-1)
printHtmlPart(10)
// Counts rows within the page, so offset plus i gives the entry's absolute position; with offset
// 20, the third row gets id 22.
int i = 0
for( item in (list) ) {
printHtmlPart(11)
// raw keeps the generated URL from passing through the html expression codec.
expressionOut.print(raw(g.createLink(['controller':("jesqueManagerJob"),'action':("apiGet"),'id':(params.getInt('offset')+i)])))
printHtmlPart(12)
// Written through expressionOut, so the class name is HTML-encoded under EXPRESSION_CODEC.
expressionOut.print(item.payload.className)
printHtmlPart(13)
expressionOut.print(item.failedAt.time)
printHtmlPart(14)
// Also HTML-encoded, since it goes through expressionOut.
expressionOut.print(item.throwableString)
printHtmlPart(15)
// By Groovy truth, a null retriedAt leads to the requeue link in the else branch; otherwise the
// retried time is shown.
if(item.retriedAt) {
printHtmlPart(16)
invokeTag('message','g',53,['code':("grails.plugin.jesque.manager.view.jobs.failed.retriedAt")],-1)
printHtmlPart(17)
expressionOut.print(item.retriedAt.time)
printHtmlPart(18)
}
else {
printHtmlPart(16)
// Builds the link body from fragment 19.
createClosureForHtmlPart(19, 4)
invokeTag('link','g',56,['controller':("jesqueManagerJob"),'action':("requeue"),'id':(params.getInt('offset')+i),'class':("btn btn-warning btn-sm")],4)
printHtmlPart(20)
}
printHtmlPart(15)
createClosureForHtmlPart(21, 3)
invokeTag('link','g',60,['controller':("jesqueManagerJob"),'action':("remove"),'id':(params.getInt('offset')+i),'class':("btn btn-danger btn-sm")],3)
printHtmlPart(22)
i++
}
printHtmlPart(23)
// The page size is passed as the string "20".
invokeTag('paginate','jesque',70,['total':(total),'max':("20")],-1)
printHtmlPart(24)
invokeTag('message','g',83,['code':("grails.plugin.jesque.manager.view.jobs.failed.job")],-1)
printHtmlPart(25)
invokeTag('message','g',85,['code':("grails.plugin.jesque.manager.view.jobs.failed.failedAt")],-1)
printHtmlPart(26)
invokeTag('message','g',87,['code':("grails.plugin.jesque.manager.view.jobs.failed.exception")],-1)
printHtmlPart(27)
invokeTag('message','g',89,['code':("grails.plugin.jesque.manager.view.jobs.failed.exceptionString")],-1)
printHtmlPart(28)
invokeTag('message','g',91,['code':("grails.plugin.jesque.manager.view.jobs.failed.stacktrace")],-1)
printHtmlPart(29)
})
invokeTag('captureBody','sitemesh',120,[:],1)
printHtmlPart(30)
}
protected void init() {
	// Hands the shared static JSP_TAGS map to this page instance.
	this.jspTags = JSP_TAGS
}
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1415105694000L
/**
 * Makes every expressionOut.print value HTML-encoded unless it is wrapped in raw.
 */
public static final String EXPRESSION_CODEC = 'html'
public static final String STATIC_CODEC = 'none'
public static final String OUT_CODEC = 'none'
public static final String TAGLIB_CODEC = 'none'
}
