// Stand-in for the Grails host's page base class. It renders one page to a Writer: sitemesh and g
// tags are written plainly, since no layout decorates the page here, and any other namespace is
// taken from the tag libraries handed in.
package org.codehaus.groovy.grails.web.pages

abstract class GroovyPage extends Script {
    static final Properties MESSAGES = new Properties()
    static { MESSAGES.load(GroovyPage.getResourceAsStream('/messages.properties')) }
    static final Map HTML = ['&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;', "'": '&#39;']
    static final String CLOSING = 'gsp_sm_xmlClosingForEmptyTag'
    protected Map jspTags
    Writer out
    Writer expressionOut
    Map params
    private List tagLibs
    private List htmlParts
    private Map bodies = [:]

    abstract String getGroovyPageFileName()

    protected abstract void init()

    void render(Writer writer, Map model, Map params, List tagLibs) {
        out = writer
        expressionOut = new HtmlWriter(writer)
        this.params = new Params(params)
        this.tagLibs = tagLibs
        htmlParts = getClass().getResource(getClass().name + '.html').getText('UTF-8').split(/(?m)\n?^#\d+\n/).drop(1)
        binding = new Binding(model)
        init()
        run()
    }

    void registerSitemeshPreprocessMode() {}

    void printHtmlPart(int part) { out << htmlParts[part] }

    void createTagBody(int index, Closure body) { bodies[index] = body }

    void createClosureForHtmlPart(int part, int index) { bodies[index] = { printHtmlPart(part) } }

    Raw raw(value) { new Raw(value: value) }

    // The g namespace called as methods: g.message(...), g.createLink(...).
    GroovyPage getG() { this }

    String getControllerName() { groovyPageFileName.split('/')[-2] }

    String getActionName() { groovyPageFileName.split('/')[-1] - '.gsp' }

    /**
     * Reads only the code from a bundled properties file, ignoring the args, default and locale
     * that the real g:message tag applies.
     */
    String message(Map attrs) { MESSAGES.getProperty(attrs.code) }

    /**
     * Just joins controller, action and id with a query string, whereas Grails builds links
     * through its URL mappings and adds the context path.
     */
    String createLink(Map attrs) {
        String query = attrs.params?.collect { k, v -> "$k=${URLEncoder.encode("$v", 'UTF-8')}" }?.join('&')
        ['', attrs.controller, attrs.action, attrs.id].findAll { it != null }.join('/') + (query ? "?$query" : '')
    }

    void invokeTag(String name, String namespace, int line, Map attrs, int bodyIndex) {
        Closure body = bodyIndex == -1 ? {} : bodies[bodyIndex]
        if (namespace == 'g' && name == 'message') {
            out << message(attrs)
        } else if (namespace == 'g' && name == 'link') {
            out << "<a href=\"${createLink(attrs)}\"${attributes(attrs, ['controller', 'action', 'id', 'params'])}>"
            body()
            out << '</a>'
        } else if (namespace == 'sitemesh' && name == 'captureMeta') {
            out << "<meta${attributes(attrs, [CLOSING])}${attrs[CLOSING]}>"
        } else if (namespace == 'sitemesh') {
            String element = [captureHead: 'head', wrapTitleTag: 'title', captureBody: 'body'][name]
            if (element) out << "<$element>"
            body()
            if (element) out << "</$element>"
        } else {
            def tagLib = tagLibs.find { it.namespace == namespace }
            tagLib."$name".rehydrate(this, tagLib, tagLib)(attrs)
        }
    }

    private static String attributes(Map attrs, List left) {
        attrs.findAll { !(it.key in left) }.collect { k, v -> " $k=\"$v\"" }.join('')
    }

    static class Raw {
        def value
        String toString() { "$value" }
    }

    static class Params extends LinkedHashMap {
        Params(Map params) { super(params) }
        Integer getInt(String name) { get(name) as Integer }
    }

    static class HtmlWriter extends FilterWriter {
        HtmlWriter(Writer writer) { super(writer) }
        void print(value) {
            write(value instanceof Raw ? "$value" : "$value".collectReplacements { HTML[it as String] })
        }
    }
}
