package com.nornetia.model.program;

/**
 * A program the user just finished, kept until its summary is shown.
 */
public class EndOfProgram {

    public final ProgramPreview mProgram;

    public EndOfProgram(ProgramPreview program) {
        mProgram = program;
    }
}
