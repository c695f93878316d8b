package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import h.i.b.b.j4.f0;

/**
 * Stand-in for the video player's SsManifestParser (ExoPlayer 2): the SmoothStreaming manifest
 * parser handed to an SsMediaSource. The stand-in reads no manifests.
 */
public class SsManifestParser implements f0.a<Object> {
    public SsManifestParser() {
    }
}
