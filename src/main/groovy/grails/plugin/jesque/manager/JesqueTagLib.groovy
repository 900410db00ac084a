package grails.plugin.jesque.manager

class JesqueTagLib {
    static namespace = 'jesque'

    /**
     * Writes one link a page to the current controller and action, the page holding the current
     * offset marked active; nothing when total fits on one page.
     */
    def paginate = { attrs ->
        long total = attrs.total as long
        int max = attrs.max as int
        int offset = (params.offset ?: 0) as int
        if (total <= max) return
        out << '<ul class="pagination">'
        for (int page = 0; page * max < total; page++) {
            String link = g.createLink(controller: controllerName, action: actionName, params: [offset: page * max, max: max])
            out << "<li${offset.intdiv(max) == page ? ' class="active"' : ''}><a href=\"$link\">${page + 1}</a></li>"
        }
        out << '</ul>'
    }
}
