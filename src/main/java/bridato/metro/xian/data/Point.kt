package bridato.metro.xian.data

/**
 * One tap on the word captcha image, in image pixels; sent to the server as JSON [{"x":..,"y":..}].
 */
data class Point(var x: Int = 0, var y: Int = 0)
