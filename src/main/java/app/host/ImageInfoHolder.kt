package app.host

/** An image-info state handed to a view host. */
class ImageInfoHolder
