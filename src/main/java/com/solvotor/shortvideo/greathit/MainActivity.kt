/*
 * Launcher screen that reads the song list from assets once and gives that list to two
 * RecyclerViews: a horizontal guessing list that snaps one page at a time, and a vertical practice
 * list. Answer callbacks from the guessing adapter raise counters in preferences and scroll on to
 * the next page. Resuming the screen redraws the practice list. The About link opens its own
 * screen.
 */
package com.solvotor.shortvideo.greathit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.solvotor.shortvideo.greathit.activity.AboutActivity
import com.solvotor.shortvideo.greathit.adapter.PractiseAdapter
import com.solvotor.shortvideo.greathit.adapter.SongGuessingPageAdapter
import com.xmiles.tool.utils.PrefsUtils
import org.json.JSONArray

/**
 * The launcher: the song guessing pages above, the practice list below, and the way to the About
 * page. Both lists show the songs of assets/songs.json.
 */
class MainActivity : Activity() {
    /**
     * Kept as a field so onResume can refresh it; the guessing adapter stays local to onCreate
     * because only its listener needs it.
     */
    private val practiseAdapter = PractiseAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The file is parsed on the main thread before either list is set up; a missing asset or a
        // malformed entry throws here and stops the screen.
        val songs = loadSongs()

        val songList = findViewById<RecyclerView>(R.id.rv_song_guessing)
        val songAdapter = SongGuessingPageAdapter()
        songList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Makes the horizontal list settle on exactly one song after each swipe, like pages.
        PagerSnapHelper().attachToRecyclerView(songList)
        songList.adapter = songAdapter
        songAdapter.setListener(object : SongGuessingPageAdapter.AnswerListener {
            override fun onRightAnswer(position: Int) = answered(songList, position, true)
            override fun onWrongAnswer(position: Int) = answered(songList, position, false)
        })
        songAdapter.appendVideos(songs)

        val practiseList = findViewById<RecyclerView>(R.id.rv_practise)
        practiseList.layoutManager = LinearLayoutManager(this)
        practiseList.addItemDecoration(SpaceItemDecoration())
        practiseList.adapter = practiseAdapter
        practiseAdapter.appendVideos(songs)

        findViewById<View>(R.id.tv_about).setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // a song learned on the practice page shows as done
        practiseAdapter.notifyDataSetChanged()
    }

    /** Counts the answer (and a right one), then moves on: the next song shows the new counts. */
    private fun answered(songList: RecyclerView, position: Int, right: Boolean) {
        // The total is raised for every answer, so after three right answers and one wrong one the
        // counters read 4 and 3.
        addOne("key_greathit_answer_num")
        if (right) {
            addOne("key_greathit_answer_right_num")
        }
        // Guard for the last song: with 10 songs, an answer at position 9 gives 10, which is not
        // below 10, so nothing is rebound or scrolled.
        if (position + 1 < songList.adapter!!.itemCount) {
            // The page is rebound before the scroll so that it does not show a bind made before
            // the counters changed.
            songList.adapter!!.notifyItemChanged(position + 1)
            songList.smoothScrollToPosition(position + 1)
        }
    }

    /**
     * Read, add one and write back, starting from 0 when the key is absent; a right answer calls
     * this twice, once for each key.
     */
    private fun addOne(key: String) = PrefsUtils.putInt(key, PrefsUtils.getInt(key, 0) + 1)

    private fun loadSongs(): List<VideoBean> {
        val json = JSONArray(assets.open("songs.json").bufferedReader().use { it.readText() })
        // Maps each array index to a bean. getInt and getString throw when a field is missing, so
        // every entry needs all six fields.
        return (0 until json.length()).map {
            val song = json.getJSONObject(it)
            VideoBean(
                song.getInt("id"), song.getString("title"), song.getString("lyrics"),
                song.getString("url"), song.getString("options"), song.getString("answer")
            )
        }
    }
}
