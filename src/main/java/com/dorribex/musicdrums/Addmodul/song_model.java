/*
 * Plain holder for one song's path, title and uri strings.
 */
package com.dorribex.musicdrums.Addmodul;

public class song_model {
    public String path;
    public String title;
    public String uri;
}
