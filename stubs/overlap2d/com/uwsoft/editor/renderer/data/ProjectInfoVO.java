// Stand-in for the Overlap2D runtime's ProjectInfoVO: project.dt, naming the pack folder ("orig") of each resolution.
package com.uwsoft.editor.renderer.data;

import com.badlogic.gdx.utils.Array;

public class ProjectInfoVO {
    public String originalResolution;
    public Array<String> resolutions;
}
