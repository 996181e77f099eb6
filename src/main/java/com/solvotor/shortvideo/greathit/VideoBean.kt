package com.solvotor.shortvideo.greathit

import java.io.Serializable

/**
 * One song: its lyrics (songValue), the audio (sourceUrl), the two options ("a,b" or "a;b") and
 * the right one. isAnswer is 0 unanswered, 1 or 2 for the option chosen; isPlay while it plays.
 */
class VideoBean(
    val id: Int,
    val title: String,
    val songValue: String,
    val sourceUrl: String,
    val options: String,
    val answer: String,
    var isAnswer: Int = 0,
    var isPlay: Boolean = false
) : Serializable
